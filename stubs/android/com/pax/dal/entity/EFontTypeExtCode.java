/* Stand-in for the PAX terminal SDK (com.pax.dal / neptunelite, device-only, not on Maven Central): only the members this app calls, written from its callers. */
package com.pax.dal.entity;

/** Extended-code (CJK) fonts, named width_height in dots. */
public enum EFontTypeExtCode { FONT_16_16, FONT_16_32, FONT_24_24, FONT_24_48, FONT_32_16, FONT_32_32, FONT_48_24, FONT_48_48 }
