/*
 * A reply holding a status flag, a list of messages and a list of FSTSFarmerDto rows; with only
 * getters, its fields are filled by whatever parses the reply.
 */
package in.gov.ixvivex.kisanapp.rest.response.fsts;

import in.gov.ixvivex.kisanapp.model.greendao.FSTSFarmerDto;

import java.util.ArrayList;

/**
 * The FSTS service's reply with a scheme's farmers.
 */
public class FSTSFarmerResponse {
    private boolean status;
    private ArrayList<String> messages;
    private ArrayList<FSTSFarmerDto> dataList;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<String> getMessages() {
        return messages;
    }

    public ArrayList<FSTSFarmerDto> getDataList() {
        return dataList;
    }
}
