package app.emsg;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Encodes data that can be decoded by {@link EventMessageDecoder}. */
public final class EventMessageEncoder {

  public final ByteArrayOutputStream byteArrayOutputStream;
  public final DataOutputStream dataOutputStream;

  public EventMessageEncoder() {
    byteArrayOutputStream = new ByteArrayOutputStream(/* size= */ 512);
    dataOutputStream = new DataOutputStream(byteArrayOutputStream);
  }

  /**
   * Encodes event stream events, so they are compatible with {@link EventMessageDecoder}, and
   * returns the encoded {@code eventMessage}.
   */
  public byte[] encode(EventMessage eventMessage) {
    // Reset lets one encoder be reused; its shared stream means calls must not overlap.
    byteArrayOutputStream.reset();
    try {
      writeNullTerminatedString(dataOutputStream, eventMessage.schemeIdUri);
      // A null value is written as "", so decoding gives "" rather than null.
      String nonNullValue = eventMessage.value != null ? eventMessage.value : "";
      writeNullTerminatedString(dataOutputStream, nonNullValue);
      // Each writeLong adds 8 big-endian bytes.
      dataOutputStream.writeLong(eventMessage.timescale);
      dataOutputStream.writeLong(eventMessage.duration);
      dataOutputStream.write(eventMessage.messageData);
      dataOutputStream.flush();
      // The returned array is a copy, so the next reset leaves it unchanged.
      return byteArrayOutputStream.toByteArray();
    } catch (IOException ioException) {
      // Should never happen.
      throw new RuntimeException(ioException);
    }
  }

  /** Writes the low byte of each character of a string, followed by a zero byte. */
  public static void writeNullTerminatedString(DataOutputStream output, String value)
      throws IOException {
    // A character whose low byte is zero ends the string early when read back.
    output.writeBytes(value);
    output.writeByte(0);
  }
}
