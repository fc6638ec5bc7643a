/*
 * Builds a flat, read-only view of one stored barcode: the constructor copies the common columns
 * from a Barcode, then picks a parser by schema that fills only that schema's fields from the raw
 * text. Each parser passes the text to the matching schema type's companion parse, and if that
 * returns null it returns at once, leaving every field it would have set null. The phone and email
 * fields are shared: SMS, phone and contact parsing all write phone, and e-mail and contact
 * parsing both write email. Only one parser runs per instance, and the fields are set only during
 * construction.
 */
package com.obmeren.ms.model;

import com.obmeren.ms.model.schema.BarcodeSchema;
import com.obmeren.ms.model.schema.Email;
import com.obmeren.ms.model.schema.Phone;
import com.obmeren.ms.model.schema.Sms;
import com.obmeren.ms.model.schema.VCard;
import com.obmeren.ms.model.schema.VEvent;
import com.obmeren.ms.model.schema.Wifi;

/**
 * A stored barcode with its text taken apart by schema, for the result screens and their actions
 * (add contact, compose e-mail or SMS, connect Wi-Fi, add event, open map or video). Fields the
 * schema does not have stay null. Written in Java so callers may use either property or getter
 * syntax.
 */
public final class ParsedBarcode {
  private String name;
  private String text;
  private String formattedText;
  private BarcodeFormat format;
  private BarcodeSchema schema;
  private long date;
  private String firstName;
  private String lastName;
  private String organization;
  private String jobTitle;
  private String phone;
  private String phoneType;
  private String secondaryPhone;
  private String secondaryPhoneType;
  private String tertiaryPhone;
  private String tertiaryPhoneType;
  private String email;
  private String emailType;
  private String secondaryEmail;
  private String secondaryEmailType;
  private String tertiaryEmail;
  private String tertiaryEmailType;
  private String address;
  private String note;
  private String emailSubject;
  private String emailBody;
  private String smsBody;
  private String geoUri;
  private String youtubeUrl;
  private String networkAuthType;
  private String networkName;
  private String networkPassword;
  /**
   * Boxed so it stays null, rather than false, unless the schema is Wi-Fi and its text parsed.
   */
  private Boolean isHidden;
  private String anonymousIdentity;
  private String identity;
  private String eapMethod;
  private String phase2Method;
  private String eventSummary;
  private String eventDescription;
  private String eventLocation;
  /**
   * Boxed like eventEndDate, so a non-event or unparsed code gives null rather than 0.
   */
  private Long eventStartDate;
  private Long eventEndDate;

  /**
   * Reads each Barcode getter once, so later changes to that barcode object do not reach this
   * instance.
   */
  public ParsedBarcode(Barcode barcode) {
    name = barcode.getName();
    text = barcode.getText();
    formattedText = barcode.getFormattedText();
    format = barcode.getFormat();
    schema = barcode.getSchema();
    date = barcode.getDate();
    // With no schema or no text there is nothing to parse, so only the six copied fields are set.
    if (schema == null || text == null) {
      return;
    }
    switch (schema) {
      case EMAIL:
        parseEmail();
        break;
      // Both map schemas keep the whole raw text as the geo URI, with no parsing done here.
      case GEO:
      case GOOGLE_MAPS:
        geoUri = text;
        break;
      // SMS and MMS share one parser, so an MMS fills phone and smsBody the same way an SMS does.
      case SMS:
      case MMS:
        parseSms();
        break;
      case PHONE:
        parsePhone();
        break;
      case VEVENT:
        parseEvent();
        break;
      // All three contact schemas go through the VCard parser, and a null result leaves every
      // contact field null.
      case VCARD:
      case MECARD:
      case MYQR:
        parseContact();
        break;
      case WIFI:
        parseWifi();
        break;
      case YOUTUBE:
        youtubeUrl = text;
        break;
      // Any other schema keeps only the copied fields.
      default:
        break;
    }
  }

  private void parseEmail() {
    // A null result leaves the address, subject and body null together.
    Email parsed = Email.Companion.parse(text);
    if (parsed == null) {
      return;
    }
    email = parsed.getEmail();
    emailSubject = parsed.getSubject();
    emailBody = parsed.getBody();
  }

  private void parseSms() {
    Sms parsed = Sms.Companion.parse(text);
    if (parsed == null) {
      return;
    }
    phone = parsed.getPhone();
    smsBody = parsed.getBody();
  }

  private void parsePhone() {
    Phone parsed = Phone.Companion.parse(text);
    if (parsed != null) {
      phone = parsed.getPhone();
    }
  }

  private void parseEvent() {
    VEvent parsed = VEvent.Companion.parse(text);
    if (parsed == null) {
      return;
    }
    // Note the pairing: the schema's title is stored as eventSummary and its summary as
    // eventDescription.
    eventSummary = parsed.getTitle();
    eventDescription = parsed.getSummary();
    eventLocation = parsed.getLocation();
    eventStartDate = parsed.getDateStart();
    eventEndDate = parsed.getDateEnd();
  }

  private void parseContact() {
    VCard card = VCard.Companion.parse(text);
    if (card == null) {
      return;
    }
    firstName = card.getFirstName();
    lastName = card.getLastName();
    organization = card.getOrganization();
    // Here the card's title becomes the job title, unlike the event mapping, where the title
    // becomes eventSummary.
    jobTitle = card.getTitle();
    phone = card.getPhone();
    phoneType = card.getPhoneType();
    secondaryPhone = card.getSecondaryPhone();
    secondaryPhoneType = card.getSecondaryPhoneType();
    tertiaryPhone = card.getTertiaryPhone();
    tertiaryPhoneType = card.getTertiaryPhoneType();
    email = card.getEmail();
    emailType = card.getEmailType();
    secondaryEmail = card.getSecondaryEmail();
    secondaryEmailType = card.getSecondaryEmailType();
    tertiaryEmail = card.getTertiaryEmail();
    tertiaryEmailType = card.getTertiaryEmailType();
    address = card.getAddress();
    note = card.getNote();
  }

  private void parseWifi() {
    Wifi wifi = Wifi.Companion.parse(text);
    if (wifi == null) {
      return;
    }
    // The encryption string is kept as given, with no mapping to other values.
    networkAuthType = wifi.getEncryption();
    networkName = wifi.getSsid();
    networkPassword = wifi.getPassword();
    isHidden = wifi.isHidden();
    anonymousIdentity = wifi.getAnonymousIdentity();
    identity = wifi.getIdentity();
    eapMethod = wifi.getEapMethod();
    phase2Method = wifi.getPhase2Method();
  }

  public String getName() {
    return name;
  }

  public String getText() {
    return text;
  }

  public String getFormattedText() {
    return formattedText;
  }

  public BarcodeFormat getFormat() {
    return format;
  }

  public BarcodeSchema getSchema() {
    return schema;
  }

  public long getDate() {
    return date;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getOrganization() {
    return organization;
  }

  public String getJobTitle() {
    return jobTitle;
  }

  public String getPhone() {
    return phone;
  }

  public String getPhoneType() {
    return phoneType;
  }

  public String getSecondaryPhone() {
    return secondaryPhone;
  }

  public String getSecondaryPhoneType() {
    return secondaryPhoneType;
  }

  public String getTertiaryPhone() {
    return tertiaryPhone;
  }

  public String getTertiaryPhoneType() {
    return tertiaryPhoneType;
  }

  public String getEmail() {
    return email;
  }

  public String getEmailType() {
    return emailType;
  }

  public String getSecondaryEmail() {
    return secondaryEmail;
  }

  public String getSecondaryEmailType() {
    return secondaryEmailType;
  }

  public String getTertiaryEmail() {
    return tertiaryEmail;
  }

  public String getTertiaryEmailType() {
    return tertiaryEmailType;
  }

  public String getAddress() {
    return address;
  }

  public String getNote() {
    return note;
  }

  public String getEmailSubject() {
    return emailSubject;
  }

  public String getEmailBody() {
    return emailBody;
  }

  public String getSmsBody() {
    return smsBody;
  }

  public String getGeoUri() {
    return geoUri;
  }

  public String getYoutubeUrl() {
    return youtubeUrl;
  }

  public String getNetworkAuthType() {
    return networkAuthType;
  }

  public String getNetworkName() {
    return networkName;
  }

  public String getNetworkPassword() {
    return networkPassword;
  }

  /**
   * Null when the schema was not Wi-Fi or the Wi-Fi text did not parse.
   */
  public Boolean getIsHidden() {
    return isHidden;
  }

  public String getAnonymousIdentity() {
    return anonymousIdentity;
  }

  public String getIdentity() {
    return identity;
  }

  public String getEapMethod() {
    return eapMethod;
  }

  public String getPhase2Method() {
    return phase2Method;
  }

  public String getEventSummary() {
    return eventSummary;
  }

  public String getEventDescription() {
    return eventDescription;
  }

  public String getEventLocation() {
    return eventLocation;
  }

  public Long getEventStartDate() {
    return eventStartDate;
  }

  public Long getEventEndDate() {
    return eventEndDate;
  }
}
