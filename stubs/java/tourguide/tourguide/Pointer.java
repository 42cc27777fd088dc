// Stand-in for the TourGuide library (not served): the dot that points at the view.
package tourguide.tourguide;

public class Pointer {
}
