/*
 * Gson model of the beneficiary-details reply: a status text, a message, a numeric status code and
 * a list of ResponseItem_GetBeneficiaryDetails, read through getters only.
 */
package in.gov.ixvivex.kisanapp.activities.department.raeo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetBeneficiaryDetailsRes {

	public String getStatus() {
		return status;
	}

	public ArrayList<ResponseItem_GetBeneficiaryDetails> getResponse() {
		return response;
	}

	public String getMessage() {
		return message;
	}

	public int getStatusCode() {
		return statusCode;
	}

	@SerializedName("Status")
	private String status;

	@SerializedName("Response")
	private ArrayList<ResponseItem_GetBeneficiaryDetails> response;

	@SerializedName("Message")
	private String message;

	/**
	 * Stays 0 when the key is missing from the JSON.
	 */
	@SerializedName("StatusCode")
	private int statusCode;
}
