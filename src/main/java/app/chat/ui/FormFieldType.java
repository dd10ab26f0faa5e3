/*
 * Seven kinds of form field; FormItemDiffCallback compares rows by these constants.
 */
package app.chat.ui;

public enum FormFieldType {
    Name, Email, Phone, Department, CampaignCheckBox, ConsentCheckBox, Message
}
