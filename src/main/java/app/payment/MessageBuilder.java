/*
 * Encodes a byte message one field at a time. MessageWriter appends each field to a buffer that it
 * reallocates on every write. A field is a tag (a big-endian short, one header byte or
 * caller-supplied key bytes), then a length byte, preceded by 0x81 for payloads of 128 bytes or
 * more, then the payload. toMessage or build wraps the writer's current backing array in a
 * MessageBuilder, which can join other builders and hand out the bytes as a copy or as text
 * through Codec. Most methods also advance static counters, and the parity of the result decides
 * whether the method returns or throws, so call order changes which path runs.
 */
package app.payment;

import app.util.BitOps2;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * Wraps the bytes a MessageWriter has produced so far and lets callers join such messages; the
 * only constructor is private, so instances come from MessageWriter.toMessage or build.
 */
public final class MessageBuilder {

	public static final int ONE = 1;
	public static final int FLAG_QUAD = 4;
	public static final int MASK_LOW = 16;
	public static final int SIZE_LIMIT = 128;
	public static final int TYPE_BYTE_PAIR = 2;
	public static final int TYPE_SHORT = 2;
	public static final int TYPE_TRIPLE = 3;
	public static final int HEADER_TAG = 4;
	public static final int MAX_FRAME_SIZE = 129;
	// Rolling counters; the parity of each step picks the regular path or a deliberate failure.
	private static int checkSequence = 1;
	private static int checkState;
	
    protected MessageSource source;

    /**
     * Replaced in the constructor and again by append; getBuffer returns this object itself rather
     * than a duplicate, so callers share its position.
     */
    protected ByteBuffer buffer = ByteBuffer.allocate(0);

    /**
     * source must be a MessageWriter or the cast throws ClassCastException. ByteBuffer.wrap does
     * not copy, so this builder shares the writer's current array; since each later write makes
     * the writer allocate a new array, those writes do not show up here.
     */
    private MessageBuilder(MessageSource source) {
        this.source = source;
        MessageWriter writer = (MessageWriter) source;
        buffer = ByteBuffer.wrap(writer.buffer.array());
    }

	@Override
	public String toString() {

		// (checkState | 7) + (checkState & 7) equals checkState + 7, because a|b plus a&b is a+b;
		// starting from checkState 0 this is 7, odd, so the regular branch runs.
		int t0 = (checkState | 7) + (checkState & 7);
		int t1 = t0 % 128;
		checkSequence = t1;
		boolean ok = (t0 % 2) != 0;

		// Converts the whole backing array, independent of the buffer's position and limit.
		byte[] data = getBuffer().array();
		final String value;
		if (ok) {
			value = Codec.toText(data);
		} else {
			value = Codec.toText(data);
			int t5 = 52 / 0;
		}

		int t6 = checkSequence;
		int t7 = t6 & 0x73;
		int t8 = t6 | 0x73;
		// This reduces to checkSequence + 0x73. With checkState 0 on entry, getBuffer leaves
		// checkSequence at 25, so checkState becomes (25 + 115) % 128 = 12.
		int t9 = ((t7 | t8) << 1) - (t8 ^ t7);
		checkState = t9 % 128;
		boolean tail = (t9 % 2) != 0;
		return value;
	}

    public MessageSource getSource() {
        int t0 = checkState;
        // t3 works out to checkState + 0x47 and only feeds checkSequence.
        int t1 = t0 & ~0x47 | ~t0 & 0x47;
        int t2 = (t0 & 0x47) << 1;
        int t3 = (t1 ^ t2) + ((t1 & t2) << 1);
        checkSequence = t3 % 128;
        boolean ready = (t3 % 2) != 0;

        MessageSource source = this.source;

        int t4 = t0 & 0x45;
        // t5 equals checkState + 0x45 using the value read on entry, so the source comes back only
        // when checkState is even (for 0 the sum is 69, odd); otherwise a NullPointerException
        // follows.
        int t5 = t4 - ~(t0 ^ 0x45 | t4) - 1;
        checkSequence = t5 % 128;
        boolean branch = (t5 % 2) == 0;

        if (!branch) {
            return source;
        }
        throw new NullPointerException();
    }

    public ByteBuffer getBuffer() {
        int t0 = checkState;
        int t1 = (t0 ^ 0x57) + ((t0 & 0x57) << 1);
        checkSequence = t1 % 128;
        boolean done = (t1 % 2) != 0;

        ByteBuffer buffer = this.buffer;

        // t4 is checkState + 26 and t5 is t4 - 1, so an even checkState returns the buffer and an
        // odd one ends in ArithmeticException from the division by zero. Any normal return leaves
        // checkSequence odd.
        int t4 = ((t0 | 0x1a) << 1) - (t0 ^ 0x1a);
        int t5 = ((t4 | 0xffffffff) << 1) - ~t4;
        checkSequence = t5 % 128;
        boolean yes = (t5 % 2) != 0;

        if (yes) {
            return buffer;
        }
        int t8 = 71 / 0;
        return buffer;
    }

    public byte[] toBytes() {
        int t0 = checkState;
        int t1 = (t0 ^ 6) + ((t0 & 6) << 1);
        // t1 | -1 is always -1, so t2 is checkState + 5.
        int t2 = (t1 & ~0) + (t1 | 0xffffffff);
        checkSequence = t2 % 128;
        boolean odd = (t2 % 2) != 0;

        byte[] raw = getBuffer().array();
        byte[] data;
        // getBuffer returns only for an even checkState and does not change it, so once it has
        // returned, odd is true.
        if (odd) {
            // clone gives the caller an independent array, so changes to it never reach this
            // builder's buffer.
            data = raw.clone();
        } else {
            data = raw.clone();
            int t7 = 88 / 0;
        }

        int t8 = checkSequence;
        int t9 = (t8 ^ 0x57 | t8 & 0x57) << 1;
        int t10 = -(~t8 & 0x57 | t8 & ~0x57);
        // t11 reduces to checkSequence + 0x57.
        int t11 = ((t9 | t10) << 1) - (t10 ^ t9);
        checkState = t11 % 128;
        boolean done = (t11 % 2) != 0;
        return data;
    }

    public MessageBuilder append(MessageBuilder other) {
        int t0 = checkSequence;
        int t1 = t0 & 0x3b;
        // t2 is checkSequence + 59; it is stored in checkState before the getBuffer calls below
        // and so decides whether they return.
        int t2 = t1 + (t0 ^ 0x3b | t1);
        checkState = t2 % 128;
        boolean odd = (t2 % 2) != 0;

        ByteBuffer current = getBuffer();
        // Rewinding makes each put copy from index 0 up to the limit; because getBuffer hands out
        // the stored buffers themselves, these rewinds act on the real buffers.
        current.rewind();

        other.getBuffer().rewind();

        // Capacity is summed before buffer is reassigned. other must not be this builder: at the
        // second put, other.getBuffer() would return the new buffer, and ByteBuffer.put throws
        // IllegalArgumentException when given itself as source. The new buffer is left positioned
        // at its end.
        int totalCap = current.capacity() + other.getBuffer().capacity();
        buffer = ByteBuffer.allocate(totalCap);
        buffer.put(current);
        buffer.put(other.getBuffer());

        int t8 = checkSequence;
        // Each normal return of getBuffer leaves checkSequence odd, so after the calls above
        // checkSequence + 111 is even.
        int t9 = t8 + 111;
        int t10 = t9 % 128;
        checkState = t10;
        boolean needRun = (t9 % 2) != 0;

        if (needRun) {
            int t11 = 25 / 0;
        }
        return this;
    }

    /**
     * sequence and state are static, so every writer instance and thread advances the same two
     * counters, and writes on one writer shift which branches another takes.
     */
    public static class MessageWriter implements MessageSource {
        /**
         * Table, offset and mode flags read only by decodeString.
         */
        private static char[] keyTable = new char[] { };
        private static boolean littleEndian = true;
        private static int keyOffset = 115;
        private static boolean useKeyTable = true;
        private static int sequence = 1;
        private static int state = 0;
        
        /**
         * Each write replaces this with a larger buffer sized from the old capacity, so later
         * writes treat capacity, not position, as the length of the content so far.
         */
        ByteBuffer buffer = ByteBuffer.allocate(0);
        /**
         * Holds the latest view from getBuffer; it shares content with buffer but has its own
         * position.
         */
        ByteBuffer duplicateView;

        /**
         * Builds a string by mapping input elements through keyTable and applying keyOffset.
         * littleEndian selects the loop over the bytes of encoded; otherwise useKeyTable chooses
         * between the characters of marker and the ints of key. The main loops read input from the
         * end backwards. The checked exception from getBytes is rethrown unchecked through
         * sneakyThrow.
         */
        private static String decodeString(int[] key, int offset, String encoded, String marker) {
            try {
                int i = 0;
                char[] chars = null;
                if (marker != null) {
                    int t0 = state + 63;
                    sequence = t0 % 128;
                    if ((t0 % 2) == 0) {
                        marker.toCharArray();
                        throw new NullPointerException();
                    }
                    chars = marker.toCharArray();
                }

                byte[] bytes = null;
                if (encoded != null) {
                    int t5 = state + 69;
                    sequence = t5 % 128;
                    boolean exists = (t5 % 2) != 0;
                    bytes = encoded.getBytes("");
                }

                char[] tbl = keyTable;
                int div = keyOffset;
                String result;

                if (littleEndian) {
                    int length = bytes.length;
                    char[] out = new char[length];
                    while (i < length) {
                        int t10 = sequence + 73;
                        state = t10 % 128;
                        if ((t10 % 2) != 0) {
                            out[i] = (char) (tbl[bytes[length * i] >>> offset] % div);
                            i += 56;
                            continue;
                        }
                        out[i] = (char) (tbl[bytes[length - 1 - i] + offset] - div);
                        i++;
                    }
                    result = new String(out);
                } else {
                    if (useKeyTable) {
                        int length = chars.length;
                        char[] out = new char[length];
                        for (; i < length; i++) {
                            int t0 = state + 11;
                            sequence = t0 % 128;
                            out[i] = (char) (tbl[chars[length - 1 - i] - offset] - div);
                        }
                        result = new String(out);
                    } else {
                        int length = key.length;
                        char[] out = new char[length];
                        for (int j = 0; j < length; j++) {
                            int t6 = sequence + 57;
                            state = t6 % 128;
                            out[j] = (char) (tbl[key[length - 1 - j] - offset] - div);
                        }
                        result = new String(out);
                    }
                }
                return result;
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is erased at run time, so the original checked exception propagates
            // unchanged; the RuntimeException return type only lets callers write throw
            // sneakyThrow(e).
            throw (T) thrown;
        }

		/**
		 * With a two-character tag the first byte of spec.getData() becomes the header for
		 * writeByteAndBytes; otherwise the whole data array is written as key bytes by
		 * writeTwoByteArrays. A null or empty value writes nothing and still returns this.
		 */
		public MessageWriter writeString(ElementSpec spec, String value) {
			int t0 = state + 20;
			int t1 = t0 - 1;
			int t2 = t1 % 128;
			sequence = t2;
			boolean alt = (t1 % 2) != 0;

			if (spec.getTag().length() != 2) {
				int t3 = state;
				int t4 = t3 ^ 0x61;
				int t5 = (t3 & 0x61) << 1;
				// t6 is state + 0x61. An even sum requires a tag length of 3 and an odd sum a
				// length of 4; any other length builds an IllegalArgumentException from
				// decodeString's result and throws it.
				int t6 = ((t4 | t5) << 1) - (t5 ^ t4);
				sequence = t6 % 128;
				boolean even = (t6 % 2) == 0;
				boolean triggerPrimary = even
						? spec.getTag().length() != 3
						: spec.getTag().length() != 4;
				if (triggerPrimary) {
					IllegalArgumentException ex = new IllegalArgumentException(
							decodeString(null, 127,
									"",
									null).intern());
					throw ex;
				}
			}

			if (value != null) {
				int t11 = state;
				int t12 = (t11 ^ 0x1f | t11 & 0x1f) << 1;
				int t13 = -(~t11 & 0x1f | t11 & ~0x1f);
				// t14 reduces to state + 0x1f; an even sum throws NullPointerException before
				// value is used.
				int t14 = ((t12 | t13) << 1) - (t13 ^ t12);
				sequence = t14 % 128;
				if ((t14 % 2) == 0) {
					value.isEmpty();
					throw new NullPointerException();
				}
				if (!value.isEmpty()) {
					int t20 = sequence;
					int t21 = (t20 ^ 0x6e) + ((t20 & 0x6e) << 1) - 1;
					state = t21 % 128;
					if (spec.getTag().length() != 2) {
						// The value is converted by Codec.hexToBytes, and the entire spec data
						// array goes out unframed ahead of the length byte.
						writeTwoByteArrays(spec.getData(), Codec.hexToBytes(value));
						int t25 = state;
						int t26 = (t25 & 0x51) + (t25 | 0x51);
						sequence = t26 % 128;
					} else {
						int t25 = sequence;
						int t26 = t25 & 0x19;
						int t27 = (t25 ^ 0x19 | t26) << 1;
						int t28 = -((t25 | 0x19) & ~t26);
						int t29 = (t27 ^ t28) + ((t28 & t27) << 1);
						state = t29 % 128;
						// Only the first byte of spec.getData() is used; an empty data array
						// throws ArrayIndexOutOfBoundsException here.
						writeByteAndBytes(spec.getData()[0], Codec.hexToBytes(value));
						int t30 = state + 10 - 1;
						sequence = t30 % 128;
					}
				}
			}

			int t31 = sequence;
			int t32 = (t31 ^ 0x5b | t31 & 0x5b) << 1;
			int t33 = -(~t31 & 0x5b | t31 & ~0x5b);
			int t34 = (t32 & t33) + (t33 | t32);
			state = t34 % 128;

			return this;
		}

		public ByteBuffer getBuffer() {
			int t0 = sequence;
			int t1 = (t0 ^ 0x7c) + ((t0 & 0x7c) << 1) - 1;
			state = t1 % 128;
			// Rewinding the stored buffer before duplicating means the view starts at position 0,
			// so a put from it copies everything written so far.
			buffer.rewind();
			duplicateView = buffer.duplicate();
			ByteBuffer view = duplicateView;

			int t6 = state;
			int t7 = t6 & 0x4d;
			int t8 = t6 ^ 0x4d | t7;
			// t9 is state + 77 with state just set to sequence + 123, so the view is returned only
			// when sequence was odd on entry; otherwise NullPointerException.
			int t9 = (t7 & t8) + (t8 | t7);
			sequence = t9 % 128;
			if ((t9 % 2) != 0) {
				return view;
			}
			throw new NullPointerException();
		}

		@Override
		public Object build() {
			int t0 = sequence;
			int t1 = t0 & ~0x39 | ~t0 & 0x39;
			int t2 = (t0 & 0x39) << 1;
			// t3 is sequence + 57: an even sum returns toMessage(), and an odd one still builds
			// the message, then throws NullPointerException.
			int t3 = ((t1 | t2) << 1) - (t2 ^ t1);
			state = t3 % 128;

			if ((t3 % 2) == 0) {
				return toMessage();
			}
			toMessage();
			throw new NullPointerException();
		}

		/**
		 * Writes the tag with putShort, big-endian since ByteBuffer's default order is used. A
		 * null payload becomes an empty array or a single zero byte, depending on whether (state +
		 * 13) % 128 + 7 is even or odd.
		 */
		public MessageWriter writeShortAndBytes(short tag, byte[] payload) {

			int t0 = state;
			int t1 = t0 & 0x0d;
			int t2 = t0 | 0x0d;
			int t3 = (t1 & t2) + (t2 | t1);
			int t4 = t3 % 128;
			sequence = t4;

			byte[] data;
			int t5;
			if (payload != null) {
				data = payload.clone();
				int t6 = state;
				int t7 = t6 ^ 0x61;
				// t5 reduces to state + 97 without changing state.
				t5 = ((t6 & 0x61 | t7) << 1) - ~-t7 - 1;
			} else {
				int t6 = (t4 & ~7 | ~t4 & 7) + ((t4 & 7) << 1);
				t5 = t6 % 128;
				state = t5;
				if ((t6 % 2) == 0) {
					data = new byte[0];
				} else {
					data = new byte[1];
				}
				t5 += 101;
			}
			sequence = t5 % 128;

			ByteBuffer current = getBuffer();
			int base = current.capacity();

			// inc counts the bytes besides the payload: two for the tag and one for the length; it
			// becomes 4 on the path that also writes the 0x81 flag.
			int inc = 3;
			if (data.length < 128) {
				int t13 = state + 116 - 1;
				sequence = t13 % 128;
			} else {
				int t17 = state;
				int t18 = t17 + 118 - 1;
				sequence = t18 % 128;
				if ((t18 % 2) != 0) {
					inc = 4;
				}
				int t20 = t17 & 0x4d;
				int t21 = (t17 ^ 0x4d | t20) << 1;
				int t22 = -((t17 | 0x4d) & ~t20);
				int t23 = ((t21 | t22) << 1) - (t22 ^ t21);
				sequence = t23 % 128;
			}

			int t24 = base ^ inc;
			int t25 = (base & inc | t24) << 1;
			int t26 = -t24;
			// The expression equals base + inc + data.length. For example, an empty writer given a
			// 5-byte payload allocates 0 + 3 + 5 = 8 bytes: two tag bytes, the byte 5, then the
			// payload.
			buffer = ByteBuffer.allocate(((t25 | t26) << 1) - (t25 ^ t26) + data.length);
			buffer.put(current);
			// current is the duplicate from getBuffer, no longer referenced by the field, so this
			// rewind does not touch the new buffer.
			current.rewind();
			buffer.putShort(tag);

			if (data.length >= 128) {
				int t28 = state;
				int t29 = t28 & 0x67;
				int t30 = t28 ^ 0x67 | t29;
				int t31 = ((t29 | t30) << 1) - (t30 ^ t29);
				sequence = t31 % 128;
				// 0x81 marks that a single length byte follows, so a length byte written without
				// it never has its high bit set.
				byte flag = (byte) (1 | 0x80);
				buffer.put(flag);
				int t32 = state;
				int t33 = (t32 ^ 0x27 | t32 & 0x27) << 1;
				int t34 = -(~t32 & 0x27 | t32 & ~0x27);
				int t35 = (t33 ^ t34) + ((t34 & t33) << 1);
				sequence = t35 % 128;
			}

			// The cast keeps only the low eight bits of the length.
			buffer.put((byte) data.length);
			buffer.put(data);

			int t38 = sequence;
			int t39 = (t38 | 0x7d) << 1;
			int t40 = -(t38 ^ 0x7d);
			int t41 = (t39 & t40) + (t40 | t39);
			state = t41 % 128;

			return this;
		}

		/**
		 * Returns only when state + 0x53 at the end is odd, and at the start throws
		 * ArithmeticException when state + 5 is even.
		 */
		public MessageWriter writeByteAndBytes(byte header, byte[] payload) {

			int t0 = state;
			int t1 = t0 & 5;
			int inc = 5;
			int t2 = t0 ^ 5 | t1;
			int t3 = (t1 ^ t2) + ((t2 & t1) << 1);
			int t4 = t3 % 128;
			sequence = t4;
			if ((t3 % 2) == 0) {
				int t5 = 66 / 0;
			}

			byte[] data;
			int t6;
			if (payload == null) {
				data = new byte[0];
				int t7 = t4 & 7;
				int t8 = t4 ^ 7 | t7;
				t6 = (t7 ^ t8) + ((t8 & t7) << 1);
			} else {
				data = payload.clone();
				int t12 = sequence;
				int t13 = (t12 ^ 0x19 | t12 & 0x19) << 1;
				int t14 = -(~t12 & 0x19 | t12 & ~0x19);
				t6 = ((t13 | t14) << 1) - (t14 ^ t13);
			}
			state = t6 % 128;

			ByteBuffer current = getBuffer();
			int base = current.capacity();

			// inc starts at 5. Short payloads set it to 2 (header plus length byte), and long ones
			// set it to 3 when t22 is odd. Any capacity beyond what is written stays as zero bytes
			// at the end.
			if (data.length >= 128) {
				int t19 = state;
				int t20 = t19 & 0x5f;
				int t21 = t19 ^ 0x5f | t20;
				int t22 = ((t20 | t21) << 1) - (t21 ^ t20);
				sequence = t22 % 128;
				if ((t22 % 2) != 0) {
					inc = 3;
				}
			} else {
				int t25 = state;
				int t26 = t25 & ~0x37 | ~t25 & 0x37;
				int t27 = (t25 & 0x37) << 1;
				int t28 = (t26 & t27) + (t27 | t26);
				sequence = t28 % 128;
				inc = 2;
			}

			int t29 = base ^ inc;
			int t30 = ((inc & base | t29) << 1) - t29;
			int t31 = t30 - ~data.length;
			// t31 is base + inc + length + 1, and adding t31 | -1 subtracts one, giving base + inc
			// + data.length. A 3-byte payload after 8 existing bytes allocates 8 + 2 + 3 = 13.
			buffer = ByteBuffer.allocate((t31 & ~0) + (t31 | 0xffffffff));
			buffer.put(current);
			current.rewind();

			buffer.put(header);

			if (data.length >= 128) {
				int t32 = sequence;
				int t33 = t32 & 0x4b;
				int t34 = t33 + (t32 ^ 0x4b | t33);
				state = t34 % 128;
				buffer.put((byte) (1 | 0x80));
				int t35 = sequence;
				int t36 = BitOps2.combine(t35 ^ 0x6a, (t35 & 0x6a) << 1, 0, 1);
				state = t36 % 128;
			}

			buffer.put((byte) data.length);
			buffer.put(data);

			int t42 = state;
			int t43 = (t42 ^ 0x53) + ((t42 & 0x53) << 1);
			sequence = t43 % 128;
			if ((t43 % 2) != 0) {
				return this;
			}
			throw new NullPointerException();
		}

		/**
		 * Appends raw bytes with no tag or length; null appends nothing, though the buffer is
		 * still reallocated at the same size.
		 */
		public MessageWriter writeBytes(byte[] bytes) {
			int t0 = state;
			int t1 = t0 & 0x13;
			int t2 = (t0 | 0x13) & ~t1;
			int t3 = t1 << 1;
			int t4 = ((t2 | t3) << 1) - (t2 ^ t3);
			int t5 = t4 % 128;
			sequence = t5;

			byte[] data;
			if (bytes == null) {
				int t6 = ((t5 | 0x48) << 1) - (t5 ^ 0x48);
				int t7 = ~t6 + ((t6 & ~0) << 1);
				state = t7 % 128;
				data = new byte[0];
			} else {
				data = bytes.clone();
				int t8 = sequence;
				int t9 = (t8 & 0x77) + (t8 | 0x77);
				state = t9 % 128;
			}

			ByteBuffer current = getBuffer();
			int base = current.capacity();
			int length = data.length;
			int t10 = base & length;

			// (base & length) + (base | length) equals base + length; 13 existing bytes plus 4
			// gives a 17-byte buffer.
			buffer = ByteBuffer.allocate(t10 + (base ^ length | t10));
			buffer.put(current);
			current.rewind();
			buffer.put(data);

			int t43 = state;
			int t44 = ((t43 ^ 0x1f | t43 & 0x1f) << 1) - (~t43 & 0x1f | t43 & ~0x1f);
			sequence = t44 % 128;
			return this;
		}

		/**
		 * keyBytes are written verbatim as the tag and must be non-null, since their length is
		 * read directly.
		 */
		public MessageWriter writeTwoByteArrays(byte[] keyBytes, byte[] payload) {

			int t0 = state;
			int t1 = (t0 | 0x31) << 1;
			int t2 = -(~t0 & 0x31 | t0 & ~0x31);
			int t3 = (t1 ^ t2) + ((t2 & t1) << 1);
			int t4 = t3 % 128;
			sequence = t4;
			if ((t3 % 2) == 0) {
				int t5 = 22 / 0;
			}

			byte[] data;
			if (payload != null) {
				data = payload.clone();
				int t6 = sequence;
				int t7 = BitOps2.combine(t6 & 0x1a, t6 | 0x1a, 0, 1);
				state = t7 % 128;
			} else {
				data = new byte[0];
				int t6 = t4 & 0x37;
				int t7 = t4 ^ 0x37 | t6;
				int t8 = (t6 ^ t7) + ((t7 & t6) << 1);
				state = t8 % 128;
			}

			ByteBuffer current = getBuffer();
			int base = current.capacity();
			int keyLength = keyBytes.length;
			int t9 = base & keyLength;
			// t10 is base + keyLength, since twice a|b minus a^b equals a+b.
			int t10 = ((base ^ keyLength | t9) << 1) - ((base | keyLength) & ~t9);

			int blockBytes;
			if (data.length < 128) {
				int t11 = sequence;
				int t12 = t11 & 0x1b;
				int t13 = (t11 | 0x1b) & ~t12;
				int t14 = t12 << 1;
				int t15 = (t13 ^ t14) + ((t13 & t14) << 1);
				state = t15 % 128;
				blockBytes = 1;
			} else {
				int t11 = sequence;
				int t12 = ((t11 | 0x4d) << 1) - (t11 ^ 0x4d);
				state = t12 % 128;
				// blockBytes is 1 for the length byte alone; long payloads get 4 or 2 by parity,
				// and capacity beyond the flag and length byte remains zero at the end.
				blockBytes = (t12 % 2) != 0 ? 4 : 2;
				int t13 = t11 & 0x1b;
				int t14 = ((t11 | 0x1b) & ~t13) - ~(t13 << 1) - 1;
				state = t14 % 128;
			}

			int r1 = t10 & blockBytes;
			int r2 = blockBytes | t10;
			int r3 = (r1 ^ r2) + ((r2 & r1) << 1);

			// Capacity is base + keyLength + blockBytes + data.length: an empty writer with a
			// 2-byte key and a 10-byte payload gives 0 + 2 + 1 + 10 = 13.
			buffer = ByteBuffer.allocate((r3 ^ data.length) + ((data.length & r3) << 1));
			buffer.put(current);
			current.rewind();
			buffer.put(keyBytes);

			if (data.length >= 128) {
				int t28 = state;
				int t29 = t28 & 0x27;
				int t30 = t28 ^ 0x27 | t29;
				int t31 = ((t29 | t30) << 1) - (t30 ^ t29);
				sequence = t31 % 128;
				buffer.put((byte) (1 | 128));
				int t32 = sequence;
				int t33 = (t32 ^ 0x6d) + ((t32 & 0x6d) << 1);
				state = t33 % 128;
			}

			buffer.put((byte) data.length);
			buffer.put(data);

			int t36 = state;
			int t37 = (t36 ^ 0x13 | t36 & 0x13) << 1;
			int t38 = -(~t36 & 0x13 | t36 & ~0x13);
			int t39 = (t37 ^ t38) + ((t38 & t37) << 1);
			sequence = t39 % 128;
			if ((t39 % 2) != 0) {
				return this;
			}
			throw new NullPointerException();
		}

		/**
		 * The builder is created before the parity test, so the throwing path has already made it;
		 * it is returned only when state + 0x6f is odd.
		 */
		public MessageBuilder toMessage() {
			MessageBuilder message = new MessageBuilder(this);
			int t0 = state;
			int t1 = t0 & 0x6f;
			int t2 = (t0 | 0x6f) & ~t1;
			int t3 = t1 << 1;
			int t4 = (t2 ^ t3) + ((t2 & t3) << 1);
			sequence = t4 % 128;
			if ((t4 % 2) != 0) {
				return message;
			}
			throw new NullPointerException();
		}

		/**
		 * Raw-byte counterpart of writeString: a two-character tag uses the first data byte as
		 * header, other accepted tags write all of spec.getData(); null or empty fields write
		 * nothing.
		 */
		public MessageWriter writeFields(ElementSpec spec, byte[] fields) {
			int t0 = state;
			int t1 = t0 ^ 0x45;
			int t2 = (t0 & 0x45) << 1;
			int t3 = (t1 & t2) + (t2 | t1);
			sequence = t3 % 128;

			if (spec.getTag().length() != 2) {
				int t4 = sequence;
				int t5 = t4 & 0x45;
				int t6 = (t4 ^ 0x45 | t5) << 1;
				int t7 = -((t4 | 0x45) & ~t5);
				int t8 = (t6 & t7) + (t7 | t6);
				state = t8 % 128;
				// No parity choice here: any tag length other than 2 or 4 leads to the
				// IllegalArgumentException.
				if (spec.getTag().length() != 4) {
					IllegalArgumentException ex = new IllegalArgumentException(
							decodeString(null, 127,
									"",
									null).intern());
					throw ex;
				}
			}

			if (fields != null) {
				int t9 = state;
				int t10 = t9 & 0x19;
				int t11 = t9 ^ 0x19 | t10;
				int t12 = (t10 & t11) + (t10 | t11);
				sequence = t12 % 128;
				// t12 is state + 25; an even sum throws NullPointerException before fields is
				// written.
				if ((t12 % 2) == 0) {
					int len = fields.length;
					throw new NullPointerException();
				}

				if (fields.length > 0) {
					int t13 = t9 & 0x23;
					int t14 = (t9 ^ 0x23 | t13) << 1;
					int t15 = -((t9 | 0x23) & ~t13);
					int t16 = (t14 & t15) + (t15 | t14);
					sequence = t16 % 128;

					if (spec.getTag().length() != 2) {
						writeTwoByteArrays(spec.getData(), fields);
						int t20 = sequence;
						int t21 = (t20 & 0x34) + (t20 | 0x34) - 1;
						state = t21 % 128;
					} else {
						int t17 = state;
						int t18 = t17 & 0x57;
						int t19 = t18 + (t17 ^ 0x57 | t18);
						sequence = t19 % 128;
						writeByteAndBytes(spec.getData()[0], fields);
						int t20 = sequence;
						int t21 = t20 ^ 0x19;
						int t22 = (t20 & 0x19) << 1;
						int t23 = (t21 & t22) + (t22 | t21);
						state = t23 % 128;
					}
				}
			}
			int t25 = state;
			int t26 = (t25 ^ 0x7b | t25 & 0x7b) << 1;
			int t27 = -(~t25 & 0x7b | t25 & ~0x7b);
			int t28 = ((t26 | t27) << 1) - (t27 ^ t26);
			sequence = t28 % 128;

			// t28 reduces to state + 0x7b; this returns only when it is odd.
			if ((t28 % 2) != 0) {
				return this;
			}
			throw new NullPointerException();
		}
	}
}
