/*
 * Holds one grid entry: a colour, a fancy-colour flag and an array of clarity and stone pairs, all
 * as strings, set and read through plain getters and setters.
 */
package com.selnemex.finestardiamond.Global;

public class ModelGride {

    String IS_FANCY_COLOR;
    String COLOR;

    public String getCOLOR() {
        return COLOR;
    }

    public void setCOLOR(String COLOR) {
        this.COLOR = COLOR;
    }

    public String getIS_FANCY_COLOR() {
        return IS_FANCY_COLOR;
    }

    public void setIS_FANCY_COLOR(String IS_FANCY_COLOR) {
        this.IS_FANCY_COLOR = IS_FANCY_COLOR;
    }

    /**
     * The getter and setter hand over the same array reference, so changes made through either
     * side are shared.
     */
    ModelGrideContent GRID_CONTENT[];

    public ModelGrideContent[] getGRID_CONTENT() {
        return GRID_CONTENT;
    }

    public void setGRID_CONTENT(ModelGrideContent[] GRID_CONTENT) {
        this.GRID_CONTENT = GRID_CONTENT;
    }

    /**
     * As a non-static inner class, a ModelGrideContent can only be created through an enclosing
     * ModelGride instance.
     */
    public class ModelGrideContent {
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
}
