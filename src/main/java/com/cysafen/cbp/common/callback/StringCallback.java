/*
 * Delivers either a string result or a Failure across a Binder boundary. Stub.asInterface returns
 * the local object when the binder is in the same process, and otherwise a Proxy. The Proxy puts
 * each call into a Parcel that starts with an interface token and sends it with a transaction
 * code. On the receiving side, Stub.onTransact checks the token, reads the argument and dispatches
 * to onSuccess or onFailure. ParcelUtils adds a presence flag before each Failure so that null
 * also crosses.
 */
package com.cysafen.cbp.common.callback;

import app.payment.CharCipher;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.cysafen.cbp.application.Failure;

/**
 * Define callbacks String responses from AIDL interfaces
 */
public interface StringCallback extends android.os.IInterface {

	String EMPTY_STRING = "";

	void onSuccess(String data) throws android.os.RemoteException;

	void onFailure(Failure data) throws android.os.RemoteException;

	/**
	 * Discards both outcomes; asBinder returns null, so this instance has no binder to hand to
	 * another process.
	 */
	class NoOpCallback implements StringCallback {

		@Override
		public IBinder asBinder() {
			return null;
		}

		@Override
		public void onSuccess(String data) throws RemoteException {

		}

		@Override
		public void onFailure(Failure data) throws RemoteException {

		}
	}

	/** Local-side IPC implementation stub class. */
	abstract class Stub extends android.os.Binder implements StringCallback {

		/**
		 * One of four keys passed to CharCipher.decrypt in the order key0, key1, key2, key3;
		 * declaration order here does not matter.
		 */
		private static char key3 = '\ufeca';

		private static char key1 = '\u9d08';

		/**
		 * Proxy and onTransact must agree on these offsets from FIRST_CALL_TRANSACTION.
		 */
		static final int TRANSACTION_onSuccess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

		private static char key0 = '\ued02';

		static final int TRANSACTION_onFailure = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

		private static char key2 = '\u04f7';


		/** Construct the stub at attach it to the interface. */
		public Stub() {
			// Registers this object so queryLocalInterface with the same descriptor returns it,
			// letting asInterface skip the proxy in-process.
			this.attachInterface(this, decryptDescriptor("").intern());
		}

		/**
		 * Decrypts an encoded string two chars at a time; the first decrypted char holds the length.
		 */
		private static String decryptDescriptor(String encoded) {
			char[] encrypted = encoded.toCharArray();
			char[] decrypted = new char[encrypted.length];
			char[] pair = new char[2];
			// Steps by two because CharCipher.decrypt transforms a pair in place, so the input
			// length must be even.
			for (int index = 0; index < encrypted.length; index += 2) {
				pair[0] = encrypted[index];
				pair[1] = encrypted[index + 1];
				CharCipher.decrypt(pair, key0, key1, key2, key3);
				decrypted[index] = pair[0];
				decrypted[index + 1] = pair[1];
			}
			// The first decrypted char is a count, not text; decrypted chars {3, 'a', 'b', 'c'}
			// yield "abc".
			char length = decrypted[0];
			return new String(decrypted, 1, length);
		}


		/**
		 * Cast an IBinder object into an com.cysafen.cbp.common.callback.StringCallback interface,
		 * generating a proxy if needed.
		 */
		public static com.cysafen.cbp.common.callback.StringCallback asInterface(android.os.IBinder obj) {
			// A null binder gives a null callback, not a proxy.
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(decryptDescriptor("").intern());
			if (((iin != null) && (iin instanceof com.cysafen.cbp.common.callback.StringCallback))) {
				return ((com.cysafen.cbp.common.callback.StringCallback) iin);
			}
			return new com.cysafen.cbp.common.callback.StringCallback.Stub.Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder() {
			return this;
		}


		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
			final String descriptor = decryptDescriptor("").intern();
			// Only user call codes carry a token; enforceInterface throws if the sender wrote a
			// different one.
			if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
				data.enforceInterface(descriptor);
			}

			switch (code) {
				case INTERFACE_TRANSACTION:
					reply.writeString(descriptor);
					return true;

				case TRANSACTION_onSuccess:
					final java.lang.String arg0;
					// Reads in the same order Proxy.onSuccess writes.
					arg0 = data.readString();
					this.onSuccess(arg0);
					// Lets the caller's readException return normally.
					reply.writeNoException();
					return true;
				case TRANSACTION_onFailure:
					final Failure arg;
					// Reads the presence flag first, so arg is null when the sender passed null.
					arg = (Failure) ParcelUtils.readParcelable(data, Failure.CREATOR);
					this.onFailure(arg);
					reply.writeNoException();
					return true;

				default:
					break;
			}
			// Unknown codes go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		public static class Proxy implements com.cysafen.cbp.common.callback.StringCallback {

			/**
			 * Read by decodeString only when encodedBytes is null.
			 */
			private static short[] encodedShorts;

			/**
			 * lengthBias shifts the length argument, indexBase the index and charBase the first
			 * char.
			 */
			private static int lengthBias = 24;

			private static byte[] encodedBytes = {};

			private static int indexBase = 1761169201;

			private static int charBase = 8920869;

			/**
			 * Binder proxy instance.
			 */
			private android.os.IBinder mRemote;

			/**
			 * Constructor.
			 * @param remote
			 */
			public Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			/**
			 * Decodes a string from the encoded data, walking it backwards from the computed position.
			 */
			private static String decodeString(int index, int length, int firstChar, short delta, byte mask) {
				StringBuilder builder = new StringBuilder();
				int bias = lengthBias;
				int count = length + bias;
				// a length of -1 means the real length is stored in the encoded data
				boolean storedLength = count == -1;
				// A biased length of -1 takes the real length from the slot at the offset index.
				if (storedLength) {
					byte[] bytes = encodedBytes;
					if (bytes != null) {
						count = (byte) (bytes[indexBase + index] + bias);
					} else {
						count = (short) (encodedShorts[indexBase + index] + bias);
					}
				}
				// A count of zero or less returns an empty string.
				if (count > 0) {
					// Starts at the highest delta for this string and walks downward; the extra 1
					// skips the stored length slot.
					int position = index + count - 2 + indexBase + (storedLength ? 1 : 0);
					// The first char comes from firstChar plus charBase; a sum of 65 gives 'A'.
					char current = (char) (firstChar + charBase);
					builder.append(current);
					for (int written = 1; written < count; written++) {
						byte[] bytes = encodedBytes;
						int next;
						short step;
						if (bytes != null) {
							next = position - 1;
							step = (byte) (bytes[position] + delta);
						} else {
							next = position - 1;
							step = (short) (encodedShorts[position] + delta);
						}
						// Each entry plus delta is XORed with mask and added to the previous char:
						// 'A', entry 1, delta 1, mask 0 gives 'C'; with mask 3 it gives 'B'.
						current += step ^ mask;
						position = next;
						builder.append(current);
					}
				}
				return builder.toString();
			}

			/////////////////////////////////////////////////////////////////
			/////////////////////////INTERFACES//////////////////////////////


			@Override
			public android.os.IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				// Uses the same arguments as the interface token written by each call below.
				return decodeString(-1761169201, -25, -8920770, (short) 0, (byte) 0).intern();
			}

			/**
			 * Calls remote interface.
			 * @param stringResult
			 */
			@Override
			public void onSuccess(final java.lang.String stringResult) throws android.os.RemoteException {
				final android.os.Parcel _data = android.os.Parcel.obtain();
				final android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					// The receiving Stub checks this token with enforceInterface, so it must match
					// that Stub's descriptor.
					_data.writeInterfaceToken(decodeString(-1761169201, -25, -8920770, (short) 0, (byte) 0).intern());
					_data.writeString(stringResult);
					// Flags 0 makes this a blocking call that waits for the reply.
					mRemote.transact(TRANSACTION_onSuccess, _data, _reply, 0);
					// Rethrows here any exception the remote side wrote into the reply.
					_reply.readException();
				}
				finally {
					// Runs even when transact throws, so both pooled parcels are always returned.
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onFailure(final Failure failure) throws RemoteException {
				final android.os.Parcel _data = android.os.Parcel.obtain();
				final android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(decodeString(-1761169201, -25, -8920770, (short) 0, (byte) 0).intern());
					// A null failure is sent as flag 0 with no body.
					ParcelUtils.writeParcelable(_data, failure, 0);
					mRemote.transact(TRANSACTION_onFailure, _data, _reply, 0);
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

	}

	class ParcelUtils {

		public static void writeParcelable(
				 Parcel out,
				 Parcelable value,
				int parcelableFlags) {
			// Delegates so the presence-flag layout is defined in one place for both directions.
			writeNullableParcelable(out, value, parcelableFlags);
		}

		public static Object readParcelable(Parcel in, Parcelable.Creator loader) {
			// Returns Object, so callers cast to the creator's type.
			return readNullableParcelable(in, loader);
		}

		/** Writes a presence flag, followed by the value when it is not null. */
		private static <T extends Parcelable> void writeNullableParcelable(
				Parcel out,
				T value,
				int parcelableFlags) {
			if (value == null) {
				// Flag 0 marks null and no value bytes follow.
				out.writeInt(0);
			} else {
				out.writeInt(1);
				value.writeToParcel(out, parcelableFlags);
			}
		}

		/** Reads a presence flag, followed by the value when it was written. */
		private static <T> T readNullableParcelable(Parcel in, Parcelable.Creator<T> creator) {
			// Any nonzero flag means the creator reads the value that follows.
			if (in.readInt() != 0) {
				return creator.createFromParcel(in);
			}
			return null;
		}
	}

}
