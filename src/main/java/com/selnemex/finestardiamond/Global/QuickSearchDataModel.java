/*
 * Plain holder for a Data string and an ISFancy value kept as a string, each stored and returned
 * unchanged by its accessors.
 */
package com.selnemex.finestardiamond.Global;

public class QuickSearchDataModel
{
    String Data;
    String ISFancy;

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public String getISFancy() {
        return ISFancy;
    }

    public void setISFancy(String ISFancy) {
        this.ISFancy = ISFancy;
    }
}
