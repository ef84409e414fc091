/*
 * Plain holder pairing a CLARITY string with a STONE string, each stored and returned unchanged by
 * its getter and setter.
 */
package com.selnemex.finestardiamond.Global;

public class QuickSearchContent
{
    String CLARITY;
    String STONE;

    public String getCLARITY() {
        return CLARITY;
    }

    public void setCLARITY(String CLARITY) {
        this.CLARITY = CLARITY;
    }

    public String getSTONE() {
        return STONE;
    }

    public void setSTONE(String STONE) {
        this.STONE = STONE;
    }
}
