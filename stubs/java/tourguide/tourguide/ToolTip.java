// Stand-in for the TourGuide library (not served): the tooltip's text and where it goes.
package tourguide.tourguide;

public class ToolTip {
    String title = "";
    String description = "";
    int gravity;

    public ToolTip setTitle(String title) {
        this.title = title;
        return this;
    }

    public ToolTip setDescription(String description) {
        this.description = description;
        return this;
    }

    public ToolTip setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }
}
