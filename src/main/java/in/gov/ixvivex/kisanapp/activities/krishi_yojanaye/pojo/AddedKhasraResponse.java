/*
 * Carries one added khasra record: land type, owner name, three LGD codes and the khasra number,
 * each under its own JSON key. Unlike the reply wrappers here it has setters, so Gson can fill it
 * or it can be built by hand.
 */
package in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.pojo;

import com.google.gson.annotations.SerializedName;

public class AddedKhasraResponse{

	@SerializedName("LandType")
	private String landType;

	@SerializedName("LandOwnerName")
	private String landOwnerName;

	/**
	 * The LGD codes are Strings, so a code sent as JSON text keeps any leading zeros.
	 */
	@SerializedName("VillageLGDCode")
	private String villageLGDCode;

	@SerializedName("DistrictLGDCode")
	private String districtLGDCode;

	@SerializedName("TehsilLGDCode")
	private String tehsilLGDCode;

	@SerializedName("KhasraNo")
	private String khasraNo;

	public void setLandType(String landType){
		this.landType = landType;
	}

	public String getLandType(){
		return landType;
	}

	public void setLandOwnerName(String landOwnerName){
		this.landOwnerName = landOwnerName;
	}

	public String getLandOwnerName(){
		return landOwnerName;
	}

	public void setVillageLGDCode(String villageLGDCode){
		this.villageLGDCode = villageLGDCode;
	}

	public String getVillageLGDCode(){
		return villageLGDCode;
	}

	public void setDistrictLGDCode(String districtLGDCode){
		this.districtLGDCode = districtLGDCode;
	}

	public String getDistrictLGDCode(){
		return districtLGDCode;
	}

	public void setTehsilLGDCode(String tehsilLGDCode){
		this.tehsilLGDCode = tehsilLGDCode;
	}

	public String getTehsilLGDCode(){
		return tehsilLGDCode;
	}

	public void setKhasraNo(String khasraNo){
		this.khasraNo = khasraNo;
	}

	public String getKhasraNo(){
		return khasraNo;
	}
}
