/*
 * Robolectric tests pinning down XMLUtil's rules: what counts as XML, how khasra lists, khasra
 * details and owner lists are built, and when parsing throws or stops early. Inputs mix kept,
 * stray and nested elements to show which tags count.
 */
package com.valrerio.seemank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.valrerio.seemank.core.KhasraDetail;
import com.valrerio.seemank.core.Owner;
import com.valrerio.seemank.core.SeemankKhasra;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class XMLUtilTest {

    @Test
    public void isXmlNeedsAnEndMarker() {
        // A self-closing or closed tag counts as XML; a lone opening tag and JSON do not, and null
        // throws.
        assertTrue(XMLUtil.isXML("<a/>"));
        assertTrue(XMLUtil.isXML("<a>1</a>"));
        assertFalse(XMLUtil.isXML("<a>"));
        assertFalse(XMLUtil.isXML("{\"a\":1}"));
        assertThrows(NullPointerException.class, () -> XMLUtil.isXML(null));
    }

    @Test
    public void khasraListKeepsClosedItemsWithNestedFieldsAndIgnoresStrayOnes() {
        // Only fields inside a KhasraDetails that closes become items: both stray khasraNo tags
        // are dropped, a khasraId nested one level deeper still counts, and the final
        // KhasraDetails is left open, so it never reaches the list.
        List<SeemankKhasra> list = XMLUtil.parseXmlKhasraData("<root><khasraNo>stray</khasraNo>"
                + "<KhasraDetails><khasraId>11</khasraId><khasraNo>1/2</khasraNo></KhasraDetails>"
                + "<KhasraDetails><info><khasraId>12</khasraId></info><khasraNo>3</khasraNo></KhasraDetails>"
                + "<khasraNo>late</khasraNo><KhasraDetails><khasraId>13</khasraId></root>");
        assertEquals(2, list.size());
        assertEquals("11", list.get(0).getKhasraId());
        assertEquals("1/2", list.get(0).getKhasraNo());
        assertEquals("12", list.get(1).getKhasraId());
        assertEquals("3", list.get(1).getKhasraNo());
        // An empty root gives an empty list, not null.
        assertTrue(XMLUtil.parseXmlKhasraData("<root/>").isEmpty());
    }

    @Test
    public void khasraListReturnsTheItemsBeforeAParseError() {
        // A child element inside khasraId is a parse error; the item finished before it is still
        // returned instead of an exception.
        List<SeemankKhasra> list = XMLUtil.parseXmlKhasraData("<root><KhasraDetails><khasraId>11</khasraId>"
                + "</KhasraDetails><KhasraDetails><khasraId><b>x</b></khasraId></KhasraDetails></root>");
        assertEquals(1, list.size());
        assertEquals("11", list.get(0).getKhasraId());
    }

    @Test
    public void khasraDetailReadsEveryLevelAndKeepsTheLastRepeat() throws Exception {
        // Each listed field is read, the unknown tag is skipped, and the second loanFlag
        // overwrites the first, giving "1".
        KhasraDetail detail = XMLUtil.parseKhasraDetails("<KhasraDetails><surveyArea>0.5</surveyArea>"
                + "<remarks>r</remarks><isCourt>N</isCourt><lagaanToPay>12</lagaanToPay><unknown>u</unknown>"
                + "<landOwnershipType>own</landOwnershipType><landUseType>agri</landUseType>"
                + "<loanFlag>0</loanFlag><loanFlag>1</loanFlag></KhasraDetails>");
        assertEquals("0.5", detail.getSurveyArea());
        assertEquals("r", detail.getRemarks());
        assertEquals("N", detail.getIsCourt());
        assertEquals("12", detail.getLagaanToPay());
        assertEquals("own", detail.getLandOwnershipType());
        assertEquals("agri", detail.getLandUseType());
        assertEquals("1", detail.getLoanFlag());
    }

    @Test
    public void khasraDetailFailsOnAnUnlistedTagWithChildren() {
        // An unlisted tag with child elements, here Response, makes the detail parser throw rather
        // than skip it.
        assertThrows(XmlPullParserException.class,
                () -> XMLUtil.parseKhasraDetails("<Response><KhasraDetails><remarks>r</remarks></KhasraDetails></Response>"));
    }

    @Test
    public void ownersAreAddedAtTheirEndTagOnly() throws Exception {
        // Two owners result: Ram, whose unknown other tag is ignored, and Sita from the inner
        // owner; the stray firstName and the outer owner holding Dropped add nothing.
        List<Owner> owners = XMLUtil.parseOwnersList("<owners><firstName>stray</firstName>"
                + "<owner><firstName>Ram</firstName><middleName>K</middleName><lastName>Das</lastName>"
                + "<caste>c</caste><other>o</other></owner>"
                + "<owner><firstName>Dropped</firstName><owner><firstName>Sita</firstName></owner></owner>"
                + "</owners>");
        assertEquals(2, owners.size());
        assertEquals("Ram", owners.get(0).getFirstName());
        assertEquals("K", owners.get(0).getMiddleName());
        assertEquals("Das", owners.get(0).getLastName());
        assertEquals("c", owners.get(0).getCaste());
        assertEquals("Sita", owners.get(1).getFirstName());
        // Fields absent from an owner stay null.
        assertNull(owners.get(1).getLastName());
    }

    @Test
    public void ownersFailWholeOnAnUnlistedTagWithChildren() {
        // One owner with an address that has children makes the whole call throw, so even the
        // valid Ram is not returned.
        assertThrows(XmlPullParserException.class, () -> XMLUtil.parseOwnersList(
                "<owners><owner><firstName>Ram</firstName></owner><owner><address><street>s</street></address></owner></owners>"));
    }
}
