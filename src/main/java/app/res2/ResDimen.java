/*
 * Holds resource IDs in the 0x7f07 range as non-final static ints, so they are read at runtime
 * rather than inlined. Each name's suffix is the value's low 16 bits written in hex, from 0x009f
 * up to 0x0293.
 */
package app.res2;

public final class ResDimen {
  /**
   * 0x7f070212 splits into package byte 0x7f, type byte 0x07 and entry 0x0212.
   */
  public static int dimen_0212 = 0x7f070212;
  public static int dimen_01e2 = 0x7f0701e2;
  public static int dimen_021e = 0x7f07021e;
  public static int dimen_00cd = 0x7f0700cd;
  public static int dimen_021f = 0x7f07021f;
  public static int dimen_00b8 = 0x7f0700b8;
  public static int dimen_00ce = 0x7f0700ce;
  public static int dimen_01a6 = 0x7f0701a6;
  public static int dimen_01a7 = 0x7f0701a7;
  public static int dimen_01e3 = 0x7f0701e3;
  public static int dimen_0220 = 0x7f070220;
  public static int dimen_01bf = 0x7f0701bf;
  public static int dimen_0221 = 0x7f070221;
  public static int dimen_00c7 = 0x7f0700c7;
  public static int dimen_01c5 = 0x7f0701c5;
  public static int dimen_0222 = 0x7f070222;
  public static int dimen_01a8 = 0x7f0701a8;
  public static int dimen_01c6 = 0x7f0701c6;
  public static int dimen_00ae = 0x7f0700ae;
  public static int dimen_0238 = 0x7f070238;
  public static int dimen_00c8 = 0x7f0700c8;
  public static int dimen_0239 = 0x7f070239;
  public static int dimen_023b = 0x7f07023b;
  /**
   * dimen_009f holds the smallest entry here, yet it sits mid-list, so declaration order carries
   * no meaning.
   */
  public static int dimen_009f = 0x7f07009f;
  public static int dimen_020c = 0x7f07020c;
  public static int dimen_01b8 = 0x7f0701b8;
  public static int dimen_0210 = 0x7f070210;
  public static int dimen_01e9 = 0x7f0701e9;
  public static int dimen_024e = 0x7f07024e;
  public static int dimen_025a = 0x7f07025a;
  public static int dimen_027c = 0x7f07027c;
  public static int dimen_0288 = 0x7f070288;
  public static int dimen_0290 = 0x7f070290;
  public static int dimen_01b9 = 0x7f0701b9;
  public static int dimen_00b2 = 0x7f0700b2;
  public static int dimen_0291 = 0x7f070291;
  public static int dimen_0292 = 0x7f070292;
  public static int dimen_01e0 = 0x7f0701e0;
  public static int dimen_01e1 = 0x7f0701e1;
  public static int dimen_0209 = 0x7f070209;
  public static int dimen_01ba = 0x7f0701ba;
  public static int dimen_0293 = 0x7f070293;
  public static int dimen_01bb = 0x7f0701bb;
  public static int dimen_01bc = 0x7f0701bc;
  public static int dimen_01e7 = 0x7f0701e7;
  public static int dimen_01ad = 0x7f0701ad;
  public static int dimen_01bd = 0x7f0701bd;
  public static int dimen_0211 = 0x7f070211;
  public static int dimen_00cb = 0x7f0700cb;
  public static int dimen_01b6 = 0x7f0701b6;
  public static int dimen_01be = 0x7f0701be;
  public static int dimen_020a = 0x7f07020a;
  public static int dimen_00b3 = 0x7f0700b3;
  public static int dimen_01e8 = 0x7f0701e8;
  /**
   * Neighbouring entries such as 0x01b6 and 0x01b7 are not declared together, so finding a field
   * by value means scanning the whole class.
   */
  public static int dimen_01b7 = 0x7f0701b7;
}
