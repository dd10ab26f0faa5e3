package com.zoho.salesiqembed;

/**
 * An SDK enum under the short name R8 left it; the code reads only its entries
 * ({@code app.activity.EmbedModeTable}) and names none of its constants.
 */
public enum f_2 {
}
