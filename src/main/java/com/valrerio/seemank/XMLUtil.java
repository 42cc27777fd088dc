/*
 * Turns XML response text into core objects by streaming through it with an XmlPullParser. isXML
 * is a cheap text check that callers can make before parsing. parseXmlKhasraData builds one
 * SeemankKhasra per KhasraDetails element and swallows parse errors, returning whatever it has
 * built so far. parseKhasraDetails fills a single KhasraDetail, and parseOwnersList builds one
 * Owner per owner element; both let parser exceptions reach the caller. Each method makes its own
 * parser over a StringReader, so calls share no state.
 */
package com.valrerio.seemank;

import android.util.Log;
import android.util.Xml;

import com.valrerio.seemank.core.KhasraDetail;
import com.valrerio.seemank.core.Owner;
import com.valrerio.seemank.core.SeemankKhasra;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XMLUtil {

    /**
     * A heuristic only: the text must contain both angle brackets and at least one closing marker,
     * either a closing tag or a self-closing tag. For example "<a/>" and "<a>x</a>" pass, while "a
     * < b > c" fails because neither "</" nor "/>" appears. Nothing is parsed, so malformed markup
     * can still pass, and a null response throws NullPointerException.
     */
    public static boolean isXML(String response) {
        return response.contains("<") && response.contains(">") && (response.contains("</") || response.contains("/>"));
    }


    /**
     * Collects khasra records in document order. A record starts at a KhasraDetails start tag and
     * is added only when the matching end tag arrives, so a record cut off by the end of input or
     * by an error is dropped. The result is never null: on XmlPullParserException or IOException
     * the stack trace is printed and the list built so far is returned, which may be empty.
     */
    public static List<SeemankKhasra> parseXmlKhasraData(String xmlString) {
        List<SeemankKhasra> dataList = new ArrayList<>();

        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(new StringReader(xmlString));
            int eventType = parser.getEventType();
            // item is null outside a KhasraDetails element. Field tags seen while it is null are
            // not read, so fields outside a record are ignored.
            SeemankKhasra item = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tagName;
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();

                        switch (tagName) {
                            case "KhasraDetails":
                                // A second KhasraDetails start tag before the first one closes
                                // replaces the open record, so the earlier record is never added.
                                item = new SeemankKhasra();
                                break;
                            case "khasraId":
                                if (item != null) {
                                    // nextText returns the element's text and leaves the parser on
                                    // that element's end tag. The element must hold text only; a
                                    // child element makes it throw, and parsing stops in the catch
                                    // below.
                                    item.setId(parser.nextText());
                                }
                                break;
                            case "khasraNo":
                                if (item != null) {
                                    item.setNo(parser.nextText());
                                }
                                break;
                            case "DistId":
                                if (item != null) {
                                    item.setDist(parser.nextText());
                                }
                                break;
                            case "TehsilId":
                                if (item != null) {
                                    item.setTeh(parser.nextText());
                                }
                                break;
                            case "LGDCode":
                                if (item != null) {
                                    item.setLgd(parser.nextText());
                                }
                                break;
                            case "KhasraType":
                                if (item != null) {
                                    item.setType(parser.nextText());
                                }
                                break;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tagName = parser.getName();

                        // Fields read with nextText are already past their end tags, so only the
                        // record's closing tag adds it here. Clearing item keeps later stray
                        // fields from changing a record that is already in the list.
                        if ("KhasraDetails".equals(tagName) && item != null) {
                            dataList.add(item);
                            item = null;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        return dataList;
    }

    // Parsing Khasra Details XML
    public static KhasraDetail parseKhasraDetails(String xmlData) throws XmlPullParserException, IOException {
        // Fills one KhasraDetail from the whole document with no record boundaries. Every matching
        // tag anywhere sets its field, so if two khasraId elements appear, the later value wins.
        // Parser errors and IOException propagate to the caller instead of being caught.
        KhasraDetail khasraDetails = new KhasraDetail();

        // Initialize XmlPullParser
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(xmlData));

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String tagName;

            if (eventType == XmlPullParser.START_TAG) {
                tagName = parser.getName();
                if (tagName != null) {
                    // Every start tag name is written to the error log under the tag "ABCD".
                    Log.e("ABCD", tagName);
                    switch (tagName) {
                        // The wrapper element is not read as text, so the loop can step into its
                        // children. Calling nextText on it would throw, because it contains
                        // elements.
                        case "KhasraDetails":
                            break;
                        case "khasraId":
                            khasraDetails.setKhasraId(parser.nextText());
                            break;
                        case "khasraNo":
                            khasraDetails.setKhasraNo(parser.nextText());
                            break;
                        case "landOwnershipType":
                            khasraDetails.setLandOwnershipType(parser.nextText());
                            break;
                        case "surveyArea":
                            khasraDetails.setSurveyArea(parser.nextText());
                            break;
                        case "cessToPay":
                            khasraDetails.setCessToPay(parser.nextText());
                            break;
                        case "bhucode":
                            khasraDetails.setBhuCode(parser.nextText());
                            break;
                        case "landUseType":
                            khasraDetails.setLandUseType(parser.nextText());
                            break;
                        case "shamilkhasras":
                            khasraDetails.setShamilkhasras(parser.nextText());
                            break;
                        case "lagaanToPay":
                            khasraDetails.setLagaanToPay(parser.nextText());
                            break;
                        case "remarks":
                            khasraDetails.setRemarks(parser.nextText());
                            break;
                        case "isLandIrrigated":
                            khasraDetails.setIsLandIrrigated(parser.nextText());
                            break;
                        case "loanArea":
                            khasraDetails.setLoanArea(parser.nextText());
                            break;
                        case "loanFlag":
                            khasraDetails.setLoanFlag(parser.nextText());
                            break;
                        case "isCourt":
                            khasraDetails.setIsCourt(parser.nextText());
                            break;
                        case "noyiyat":
                            khasraDetails.setNoyiyat(parser.nextText());
                            break;
                        // Because this default calls nextText, every element other than
                        // KhasraDetails must hold text only. An unlisted element with children,
                        // such as an outer wrapper, makes nextText throw XmlPullParserException,
                        // which reaches the caller.
                        default:
                            // Unknown tags are read and ignored
                            parser.nextText();
                            break;
                    }
                }

            }
            eventType = parser.next();
        }
        return khasraDetails;
    }


    // Parsing Owners List XML
    public static List<Owner> parseOwnersList(String xmlData) throws XmlPullParserException, IOException {
        // Builds one Owner per owner element, in document order. Unlike parseKhasraDetails, tags
        // met while no owner is open are neither read nor matched, so wrapper elements around the
        // owners are walked through without error. Exceptions propagate to the caller.
        List<Owner> ownersList = new ArrayList<>();
        // owner is non-null only between an owner start tag and its end tag.
        Owner owner = null;

        // Initialize XmlPullParser
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(xmlData));

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String tagName;
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    tagName = parser.getName();
                    // An owner start tag that arrives before the previous owner has closed
                    // discards the open Owner unsaved.
                    if ("owner".equals(tagName)) {
                        owner = new Owner();
                    } else if (owner != null) {
                        // Within one owner, a repeated field tag overwrites the earlier value.
                        switch (tagName) {
                            case "ownerId":
                                owner.setOwnerId(parser.nextText());
                                break;
                            case "firstName":
                                owner.setFirstName(parser.nextText());
                                break;
                            case "middleName":
                                owner.setMiddleName(parser.nextText());
                                break;
                            case "lastName":
                                owner.setLastName(parser.nextText());
                                break;
                            case "fatherName":
                                owner.setFatherName(parser.nextText());
                                break;
                            case "relationType":
                                owner.setRelationType(parser.nextText());
                                break;
                            case "gender":
                                owner.setGender(parser.nextText());
                                break;
                            case "phoneNo":
                                owner.setPhoneNo(parser.nextText());
                                break;
                            case "mobileNo":
                                owner.setMobileNo(parser.nextText());
                                break;
                            case "email":
                                owner.setEmail(parser.nextText());
                                break;
                            case "caste":
                                owner.setCaste(parser.nextText());
                                break;
                            case "subCaste":
                                owner.setSubCaste(parser.nextText());
                                break;
                            case "ownershipTypeCode":
                                owner.setOwnershipTypeCode(parser.nextText());
                                break;
                            case "ownerShare":
                                owner.setOwnerShare(parser.nextText());
                                break;
                            case "kisanCreditCard":
                                owner.setKisanCreditCard(parser.nextText());
                                break;
                            case "state":
                                owner.setState(parser.nextText());
                                break;
                            case "district":
                                owner.setDistrict(parser.nextText());
                                break;
                            case "tehsil":
                                owner.setTehsil(parser.nextText());
                                break;
                            case "thana":
                                owner.setThana(parser.nextText());
                                break;
                            case "village":
                                owner.setVillage(parser.nextText());
                                break;
                            case "street":
                                owner.setStreet(parser.nextText());
                                break;
                            case "houseNo":
                                owner.setHouseNo(parser.nextText());
                                break;
                            case "pincode":
                                owner.setPincode(parser.nextText());
                                break;
                            case "ownershipType":
                                owner.setOwnershipType(parser.nextText());
                                break;
                            case "rationCard":
                                owner.setRationCard(parser.nextText());
                                break;
                            case "panCard":
                                owner.setPanCard(parser.nextText());
                                break;
                            case "voterId":
                                owner.setVoterId(parser.nextText());
                                break;
                            case "aadharCard":
                                owner.setAadharCard(parser.nextText());
                                break;
                            case "drivingLicense":
                                owner.setDrivingLicense(parser.nextText());
                                break;
                            case "passport":
                                owner.setPassport(parser.nextText());
                                break;
                            case "bank":
                                owner.setBank(parser.nextText());
                                break;
                            case "bankAccountNo":
                                owner.setBankAccountNo(parser.nextText());
                                break;
                            case "postOffice":
                                owner.setPostOffice(parser.nextText());
                                break;
                            case "remarks":
                                owner.setRemarks(parser.nextText());
                                break;
                            // Inside an owner, any unlisted element must hold text only. nextText
                            // throws on a child start tag, and the exception escapes the method.
                            default:
                                // Unknown tags are read and ignored
                                parser.nextText();
                                break;
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    tagName = parser.getName();
                    // End tags seen here belong to owner or to elements that were not read as
                    // text, because nextText has already moved past its own end tags. Resetting
                    // owner to null stops later fields from landing on an Owner already in the
                    // list.
                    if ("owner".equals(tagName) && owner != null) {
                        ownersList.add(owner);
                        owner = null;
                    }
                    break;
            }
            eventType = parser.next();
        }
        return ownersList;
    }
}
