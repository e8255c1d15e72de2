/*
 * Turns text into a PDF417 barcode BitMatrix through the ZXing Writer interface. encode checks the
 * format and copies optional hints onto a fresh PDF417 encoder. encodeContent then generates the
 * symbol, rotates it to match the requested orientation, and picks one whole-number scale that
 * fits the requested size. buildMatrix pads the result with the margin and copies its rows
 * bottom-up into the BitMatrix.
 */
package app.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Implementation of {@link Writer} to generate barcodes in PDF417 format.
 */
public final class Pdf417Writer implements Writer {

  /**
   * The output is the input grown by border cells on each side, and only bytes equal to 1 become
   * set bits. Example: 3 columns by 2 rows with border 1 gives a 5 by 4 matrix, and input row 0
   * lands on output row 2. An empty outer array fails at matrix[0].
   */
  public static BitMatrix buildMatrix(byte[][] matrix, int border) {
    int matrixWidth = matrix[0].length;
    int matrixHeight = matrix.length;

    BitMatrix bitMatrix = new BitMatrix(
      matrixWidth + 2 * border, matrixHeight + 2 * border);
    bitMatrix.clear();
    // Rows are written from the bottom of the output upwards
    int offset = bitMatrix.getHeight() - border - 1;
    for (int row = 0; row < matrixHeight; row++, offset--) {
      byte[] matrixRow = matrix[row];
      for (int column = 0; column < matrixWidth; column++) {
        if (matrixRow[column] == 1) {
          bitMatrix.set(column + border, offset);
        }
      }
    }
    return bitMatrix;
  }

  public static BitMatrix encodeContent(PDF417 encoder, String content, int errorCorrection,
                                        int width, int height, int margin) throws WriterException {
    encoder.generateBarcodeLogic(content, errorCorrection);
    byte[][] matrix = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);

    // Rotate when the barcode and the requested area are oriented differently
    boolean rotated = false;
    // This is true when exactly one of the target and the symbol is taller than wide. Example: a
    // target 200 wide and 50 high, with a symbol of 100 columns and 60 rows, are both wide, so
    // nothing rotates.
    if ((height > width) != (matrix[0].length < matrix.length)) {
      matrix = rotateMatrix(matrix);
      rotated = true;
    }

    int scaleX = width / matrix[0].length;
    int scaleY = height / matrix.length;
    // The smaller per-axis factor keeps the whole symbol inside the area. Width 300 over 100
    // columns gives 3 and height 120 over 60 rows gives 2, so the scale is 2. A factor of 0 or 1
    // keeps the base matrix.
    int scale = Math.min(scaleX, scaleY);

    if (scale > 1) {
      // The fresh matrix from the encoder keeps the 1:4 module ratio but is unrotated, so the
      // rotation is repeated.
      matrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
      if (rotated) {
        matrix = rotateMatrix(matrix);
      }
    }
    return buildMatrix(matrix, margin);
  }

  // Rotates the matrix by 90 degrees
  public static byte[][] rotateMatrix(byte[][] matrix) {
    // Input cell (row, column) moves to (column, rows - 1 - row), so input row 0 becomes the last
    // output column.
    byte[][] rotatedMatrix = new byte[matrix[0].length][matrix.length];

    for (int row = 0; row < matrix.length; row++) {
      for (int column = 0; column < matrix[0].length; column++) {
        rotatedMatrix[column][matrix.length - row - 1] = matrix[row][column];
      }
    }
    return rotatedMatrix;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                          Map<EncodeHintType,?> hints) throws WriterException {

    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    PDF417 encoder = new PDF417();
    // Default margin and error correction level
    int margin = 30;
    int errorCorrection = 2;

    // Values are read via toString. An unknown compaction name, a non-numeric margin or level, or
    // an unknown charset throws, and the dimensions hint must be a Dimensions object.
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMaxCols(),
                                 dimensions.getMinCols(),
                                 dimensions.getMaxRows(),
                                 dimensions.getMinRows());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrection = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        Charset encoding = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
        encoder.setEncoding(encoding);
      }
    }
    return encodeContent(encoder, contents, errorCorrection, width, height, margin);
  }
}
