/*
 * Pairs an immutable village code with its name.
 */
package in.gov.ixvivex.kisanapp.activities.department.dto;

/**
 * A village of the department user's area, as DeptUserDb keeps it.
 */
public class VillageDto {
    private final String villagecode;
    private final String villagename;

    public VillageDto(String villagecode, String villagename) {
        this.villagecode = villagecode;
        this.villagename = villagename;
    }

    public String getVillagecode() {
        return villagecode;
    }

    public String getVillagename() {
        return villagename;
    }

    /**
     * Returns just the name, so an ArrayAdapter or spinner given these objects shows the village
     * name while the code stays available for lookups.
     */
    @Override
    public String toString() {
        return villagename;
    }
}
