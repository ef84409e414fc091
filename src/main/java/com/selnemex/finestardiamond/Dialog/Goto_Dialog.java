/*
 * Declares an empty class in the Dialog package, without members.
 */
package com.selnemex.finestardiamond.Dialog;

public class Goto_Dialog {
}
