/*
 * Holds one search result's text fields and a numeric waste type, which getWasteTypeLabel turns
 * into a Chinese category name for display.
 */
package app.model;

public final class SearchBean {
    private String containType;
    private String explain;
    private String name;
    private String tip;
    /**
     * Has no getter and is read only by getWasteTypeLabel.
     */
    private int wasteType;

    public final String getContainType() {
        return containType;
    }

    public final String getExplain() {
        return explain;
    }

    public final String getName() {
        return name;
    }

    public final String getTip() {
        return tip;
    }

    public final void setContainType(String containType) {
        this.containType = containType;
    }

    public final void setExplain(String explain) {
        this.explain = explain;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTip(String tip) {
        this.tip = tip;
    }

    public final void setWasteType(int wasteType) {
        this.wasteType = wasteType;
    }

    public final String getWasteTypeLabel() {
        String label;
        // 1 gives recyclable, 2 hazardous, 3 kitchen and 4 dry waste; any other value, including 0
        // when the field was never set, gives an empty string rather than null.
        switch(wasteType) {
            case 1:
                label = "可回收垃圾";
                break;
            case 2:
                label = "有害垃圾";
                break;
            case 3:
                label = "厨余垃圾";
                break;
            case 4:
                label = "干垃圾";
                break;
            default:
                label = "";
        }

        return label;
    }
}
