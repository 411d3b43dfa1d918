package com.selberen.library_common;

/**
 * Styleable attribute id arrays, each named after its first attribute id.
 */
public final class R$styleable {
  /**
   * These arrays are passed to obtainStyledAttributes, which expects ascending ids. An attribute's
   * position in its array is its index in the returned TypedArray, so entries must not be
   * reordered.
   */
  public static final int[] attrsFrom2130903170 = { 2130903170, 2130903171, 2130903172, 2130903173, 2130903174, 2130903175, 2130903176,
          2130903177, 2130903178, 2130903179, 2130903180, 2130903181, 2130903182 };

  public static final int[] attrsFrom2130903209 = { 2130903209, 2130903210, 2130903211 };

  public static final int[] attrsFrom2130903296 = { 2130903296, 2130903297, 2130903298, 2130903299, 2130903300, 2130903301, 2130903302,
          2130903303, 2130903304, 2130903305, 2130903306 };

  public static final int[] attrsFrom2130903898 = { 2130903898, 2130903899, 2130903900, 2130903901, 2130903902, 2130903903, 2130903904,
          2130903905, 2130903906, 2130903907, 2130903908, 2130903909, 2130903910 };

  /**
   * These ids are not consecutive, so TypedArray indexes count positions in the array, not offsets
   * from the first id.
   */
  public static final int[] attrsFrom2130903418 = { 2130903418, 2130903529, 2130903530, 2130903531, 2130903532, 2130903533, 2130903534,
          2130903535, 2130903973, 2130904005, 2130904146, 2130904147, 2130904148, 2130904149, 2130904150, 2130904151,
          2130904152, 2130904153, 2130904154, 2130904227, 2130904228, 2130904229, 2130904230 };

  public static final int[] attrsFrom2130903465 = { 2130903465 };

  public static final int[] attrsFrom2130903489 = { 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130904007,
          2130904214 };

  public static final int[] attrsFrom2130903826 = { 2130903826, 2130903827 };

  public static final int[] attrsFrom2130904209 = { 2130904209, 2130904210, 2130904211, 2130904212, 2130904213 };
}
