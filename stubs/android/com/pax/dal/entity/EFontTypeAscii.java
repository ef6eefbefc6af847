/* Stand-in for the PAX terminal SDK (com.pax.dal / neptunelite, device-only, not on Maven Central): only the members this app calls, written from its callers. */
package com.pax.dal.entity;

/** ASCII fonts, named width_height in dots. */
public enum EFontTypeAscii { FONT_8_16, FONT_12_24, FONT_8_32, FONT_12_48, FONT_16_24, FONT_16_32, FONT_24_24, FONT_32_48 }
