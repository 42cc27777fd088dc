package in.gov.ixvivex.kisanapp.activities.department.dto;

import in.gov.ixvivex.kisanapp.activities.department.dto.inspection.DemoPlotDataRaeo;

/**
 * One row of the CMS service's village details: an approved report.
 */
public class GetVillageDetailDto extends DemoPlotDataRaeo {
}
