/*
 * Base decoder that pools subtitle buffers and lets queued input through in time order up to the
 * playback position. Callers take an input buffer with dequeueInputBuffer, fill it and pass that
 * same buffer to queueInputBuffer. Queued buffers wait in a priority queue until
 * decodeToOutputBuffer finds their time at or below positionUs and hands them to the subclass
 * hooks decodeInputBuffer, isNewSubtitleAvailable and createSubtitle. Buffers return to their
 * pools on release or flush.
 */
package app.subtitle;

import app.decoder.ReleaseSink;
import app.text.Decoder;
import app.text.DecoderInputBuffer;
import app.text.OutputBuffer;
import app.text.Subtitle;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public abstract class BaseSubtitleDecoder implements Decoder {
    /**
     * Free output buffers; two are made up front, and each comes back here through its release
     * callback.
     */
    public final ArrayDeque<OutputBuffer> availableOutputBuffers;
    /**
     * Free input buffers, ten at the start; a buffer is out of this deque while it is pending or
     * queued.
     */
    public final ArrayDeque<SubtitleInputBuffer> availableInputBuffers = new ArrayDeque<>();
    /**
     * Ordered by compareTo, so poll yields the earliest buffer, with end of stream last.
     */
    public final PriorityQueue<SubtitleInputBuffer> queuedInputBuffers;
    /**
     * Stamped on each queued buffer to keep equal timestamps in arrival order; reset to 0 by
     * flush.
     */
    public long nextSequenceNumber;
    /**
     * The single buffer handed out but not yet queued; dequeueInputBuffer refuses to hand out
     * another while this is set.
     */
    public SubtitleInputBuffer pendingInputBuffer;
    /**
     * Only queued buffers with timeUs at or below this value are decoded.
     */
    public long positionUs;

    public static final class SubtitleOutputBuffer extends OutputBuffer {
        /**
         * Receives the buffer on release; the decoder's callback puts it back in the output pool.
         */
        public ReleaseSink.Releaser<SubtitleOutputBuffer> owner;

        public SubtitleOutputBuffer(ReleaseSink.Releaser<SubtitleOutputBuffer> owner) {
            this.owner = owner;
        }

        @Override
        public final void release() {
            this.owner.release(this);
        }
    }

    public static final class SubtitleInputBuffer extends DecoderInputBuffer implements Comparable<SubtitleInputBuffer> {
        public long sequenceNumber;

        public SubtitleInputBuffer() {
        }

        // End-of-stream buffers sort last; otherwise by time, then by queue order.
        @Override
        public int compareTo(SubtitleInputBuffer other) {
            if (isEndOfStream() != other.isEndOfStream()) {
                return isEndOfStream() ? 1 : -1;
            }
            // Only the sign of the long difference is returned, never a narrowed int. Example:
            // equal times with sequence numbers 2 and 3 give -1, so the earlier-queued buffer is
            // polled first.
            long timeDifferenceUs = this.timeUs - other.timeUs;
            if (timeDifferenceUs == 0) {
                timeDifferenceUs = this.sequenceNumber - other.sequenceNumber;
                if (timeDifferenceUs == 0) {
                    return 0;
                }
            }
            return timeDifferenceUs > 0 ? 1 : -1;
        }
    }

    /**
     * Called for each input buffer whose time has been reached, before isNewSubtitleAvailable is
     * asked.
     */
    public abstract void decodeInputBuffer(DecoderInputBuffer decoderInputBuffer);

    public abstract Subtitle createSubtitle();

    public abstract boolean isNewSubtitleAvailable();

    public BaseSubtitleDecoder() {
        for (int i = 0; i < 10; i++) {
            this.availableInputBuffers.add(new SubtitleInputBuffer());
        }
        this.availableOutputBuffers = new ArrayDeque<>();
        for (int i2 = 0; i2 < 2; i2++) {
            this.availableOutputBuffers.add(new SubtitleOutputBuffer(new ReleaseSink.Releaser() {
                public final void release(Object obj) {
                    BaseSubtitleDecoder.this.releaseOutputBuffer((OutputBuffer) obj);
                }
            }));
        }
        this.queuedInputBuffers = new PriorityQueue<>();
    }

    public final OutputBuffer dequeueOutputBuffer() {
        return this.availableOutputBuffers.pollFirst();
    }

    public final long getPositionUs() {
        return this.positionUs;
    }

    @Override
    public void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public DecoderInputBuffer dequeueInputBuffer() {
        // Throws if the previous buffer has not been queued yet; returns null when all ten buffers
        // are out.
        Assertions.checkState(this.pendingInputBuffer == null);
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        }
        this.pendingInputBuffer = this.availableInputBuffers.pollFirst();
        return this.pendingInputBuffer;
    }

    @Override
    public void queueInputBuffer(DecoderInputBuffer decoderInputBuffer) {
        // Only the buffer last handed out may be queued.
        Assertions.checkArgument(decoderInputBuffer == this.pendingInputBuffer);
        SubtitleInputBuffer subtitleInputBuffer = (SubtitleInputBuffer) decoderInputBuffer;
        // Decode-only buffers go straight back to the pool without taking a sequence number.
        if (subtitleInputBuffer.isDecodeOnly()) {
            releaseInputBuffer(subtitleInputBuffer);
        } else {
            subtitleInputBuffer.sequenceNumber = this.nextSequenceNumber;
            this.nextSequenceNumber++;
            this.queuedInputBuffers.add(subtitleInputBuffer);
        }
        this.pendingInputBuffer = null;
    }

    @Override
    public OutputBuffer decodeToOutputBuffer() {
        // With no free output buffer no input is consumed, so queued input waits for a later call.
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        }
        // Example: with positionUs 2000 and queued times 1000 and 3000, only the first is
        // consumed; the second waits until the position reaches 3000.
        while (!this.queuedInputBuffers.isEmpty() && Util.castNonNull(this.queuedInputBuffers.peek()).timeUs <= this.positionUs) {
            SubtitleInputBuffer subtitleInputBuffer = Util.castNonNull(this.queuedInputBuffers.poll());
            // End of stream yields an empty output buffer with flag 4 and ends the call.
            if (subtitleInputBuffer.isEndOfStream()) {
                OutputBuffer outputBuffer = Util.castNonNull(this.availableOutputBuffers.pollFirst());
                outputBuffer.addFlag(4);
                releaseInputBuffer(subtitleInputBuffer);
                return outputBuffer;
            }
            // Input that produces no new subtitle is released, and the loop moves on to the next
            // due buffer.
            decodeInputBuffer(subtitleInputBuffer);
            if (isNewSubtitleAvailable()) {
                Subtitle subtitle = createSubtitle();
                OutputBuffer outputBuffer2 = Util.castNonNull(this.availableOutputBuffers.pollFirst());
                outputBuffer2.setContent(subtitleInputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                releaseInputBuffer(subtitleInputBuffer);
                return outputBuffer2;
            }
            releaseInputBuffer(subtitleInputBuffer);
        }
        return null;
    }

    /**
     * Cleared before pooling so a reused buffer carries nothing from its last use.
     */
    public void releaseOutputBuffer(OutputBuffer outputBuffer) {
        outputBuffer.clear();
        this.availableOutputBuffers.add(outputBuffer);
    }

    @Override
    public void flush() {
        // Resets the counter and position and returns every queued and pending input buffer to the
        // pool; output buffers already handed out are not reclaimed here.
        this.nextSequenceNumber = 0L;
        this.positionUs = 0L;
        while (!this.queuedInputBuffers.isEmpty()) {
            releaseInputBuffer(Util.castNonNull(this.queuedInputBuffers.poll()));
        }
        SubtitleInputBuffer subtitleInputBuffer = this.pendingInputBuffer;
        if (subtitleInputBuffer != null) {
            releaseInputBuffer(subtitleInputBuffer);
            this.pendingInputBuffer = null;
        }
    }

    @Override
    public void release() {
    }

    /**
     * Cleared before reuse; used for consumed, decode-only and flushed buffers alike.
     */
    public final void releaseInputBuffer(SubtitleInputBuffer subtitleInputBuffer) {
        subtitleInputBuffer.clear();
        this.availableInputBuffers.add(subtitleInputBuffer);
    }
}
