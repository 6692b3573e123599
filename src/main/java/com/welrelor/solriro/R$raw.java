/*
 * Holds four raw resource IDs, type byte 0x0f, entries 0 through 3.
 */
package com.welrelor.solriro;

public final class R$raw {
  public static final int fy = 0x7f0f0000;

  public static final int gj = 0x7f0f0001;

  public static final int keep = 0x7f0f0002;

  public static final int picture_music = 0x7f0f0003;

  private R$raw() {}
}
