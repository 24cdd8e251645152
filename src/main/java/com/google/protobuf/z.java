/*
 * Defines a message that serializes to bytes, a ByteString or a CodedOutputStream and reports its
 * size. Its nested builder type a_2 merges input from another z, a stream or bytes, and builds a
 * new z.
 */
package com.google.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

/** Abstract interface implemented by Protocol Message objects. */
public interface z extends MessageLiteOrBuilder {

  byte[] toByteArray();

  ByteString toByteString();

  void writeTo(CodedOutputStream output) throws IOException;

  int getSerializedSize();

  a_2 newBuilderForType();

  a_2 toBuilder();

  interface a_2 extends MessageLiteOrBuilder, Cloneable {
    a_2 mergeFrom(z other);

    z build();

    z buildPartial();

    a_2 mergeFrom(CodedInputStream input, ExtensionRegistryLite registry);

    a_2 mergeFrom(byte[] input);
  }
}
