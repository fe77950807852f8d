/*
 * Defines the protobuf types of the tick-by-tick exchange. A static block assembles a proto3
 * FileDescriptorProto and builds it into the shared descriptor, and each of the four nested
 * message classes takes its own descriptor from it by position. Every message is immutable and
 * copies its values out of a mutable Builder; writeTo and getSerializedSize skip fields at their
 * proto3 defaults. Parsing goes through a static PARSER that loops over wire tags in
 * Builder.mergeFrom and keeps unrecognized tags as unknown fields. Requests are assembled through
 * setters, while answers arrive through pb_tick2_ans.parseFrom.
 */
package tdxmobile;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The program's protobuf messages of the quote protocol (ProtocolMp.proto, package tdxmobile, proto3),
 * written in the form protoc generates, with only the messages and fields that the program uses:
 * the tick-by-tick request (HQServ.PBZBCJ) and its answer.
 * <pre>
 * message PBPublicReqHead { int32 target = 1; string charSet = 2; }
 * message pb_tick2_req { PBPublicReqHead head = 1; int32 setcode = 2; string code = 3; string startxh = 4;
 *                        int32 wantNum = 5; int32 bReverse = 6; }
 * message pb_list { repeated string item = 1; }
 * message pb_tick2_ans { int32 setcode = 2; string code = 3; string maxTic2Seq = 4; repeated pb_list listItem = 5; }
 * </pre>
 */
public final class ProtocolMp {
    /**
     * No instances are made; the class only carries the descriptor and the nested message types.
     */
    private ProtocolMp() {
    }

    /**
     * Set once by the static block below. Each nested message class reads it in its own static
     * initializer, and touching a nested class initializes this outer class first, so the
     * descriptor is ready by then.
     */
    private static final Descriptors.FileDescriptor descriptor;

    static {
        // The order of the addMessageType calls fixes the indexes 0 to 3 that the message classes
        // pass to getMessageTypes().get. Each field's number and type fix the wire tags in the
        // switch statements: tag = number * 8 + wire type, so target (field 1, varint) is 8 and
        // charSet (field 2, length-delimited) is 18.
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("ProtocolMp.proto").setPackage("tdxmobile").setSyntax("proto3")
                .addMessageType(DescriptorProto.newBuilder().setName("PBPublicReqHead")
                        .addField(field("target", 1, FieldDescriptorProto.Type.TYPE_INT32, false))
                        .addField(field("charSet", 2, FieldDescriptorProto.Type.TYPE_STRING, false)))
                .addMessageType(DescriptorProto.newBuilder().setName("pb_tick2_req")
                        .addField(field("head", 1, FieldDescriptorProto.Type.TYPE_MESSAGE, false).setTypeName(".tdxmobile.PBPublicReqHead"))
                        .addField(field("setcode", 2, FieldDescriptorProto.Type.TYPE_INT32, false))
                        .addField(field("code", 3, FieldDescriptorProto.Type.TYPE_STRING, false))
                        .addField(field("startxh", 4, FieldDescriptorProto.Type.TYPE_STRING, false))
                        .addField(field("wantNum", 5, FieldDescriptorProto.Type.TYPE_INT32, false))
                        .addField(field("bReverse", 6, FieldDescriptorProto.Type.TYPE_INT32, false)))
                .addMessageType(DescriptorProto.newBuilder().setName("pb_list")
                        .addField(field("item", 1, FieldDescriptorProto.Type.TYPE_STRING, true)))
                .addMessageType(DescriptorProto.newBuilder().setName("pb_tick2_ans")
                        .addField(field("setcode", 2, FieldDescriptorProto.Type.TYPE_INT32, false))
                        .addField(field("code", 3, FieldDescriptorProto.Type.TYPE_STRING, false))
                        .addField(field("maxTic2Seq", 4, FieldDescriptorProto.Type.TYPE_STRING, false))
                        .addField(field("listItem", 5, FieldDescriptorProto.Type.TYPE_MESSAGE, true).setTypeName(".tdxmobile.pb_list")))
                .build();
        try {
            // With no dependencies, the ".tdxmobile." type names must resolve inside this file. A
            // validation failure becomes ExceptionInInitializerError, so the class fails to load
            // and later uses throw NoClassDefFoundError.
            descriptor = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Singular fields get LABEL_OPTIONAL, which under proto3 means no presence tracking; writeTo
     * mirrors that by leaving out default values.
     */
    private static FieldDescriptorProto.Builder field(String name, int number, FieldDescriptorProto.Type type, boolean repeated) {
        return FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
                .setLabel(repeated ? FieldDescriptorProto.Label.LABEL_REPEATED : FieldDescriptorProto.Label.LABEL_OPTIONAL);
    }

    /** The public head of a request: the target server type and the character set. */
    public static final class PBPublicReqHead extends GeneratedMessageV3 {
        /**
         * Index 0 is PBPublicReqHead because it was added first in the static block.
         */
        private static final Descriptors.Descriptor internal_descriptor = descriptor.getMessageTypes().get(0);
        /**
         * The accessor names are listed in field-number order, one per field of the descriptor.
         */
        private static final FieldAccessorTable internal_fieldAccessorTable =
                new FieldAccessorTable(internal_descriptor, new String[]{"Target", "CharSet"});
        /**
         * Built from an empty Builder, so target is 0 and charSet is the empty string; this is the
         * instance that getDefaultInstanceForType returns.
         */
        private static final PBPublicReqHead DEFAULT_INSTANCE = new PBPublicReqHead(new Builder());
        private final int target_;
        private final String charSet_;

        /**
         * Copies the builder's current values into final fields; they are an int and a String, so
         * later builder changes do not reach this message.
         */
        private PBPublicReqHead(Builder builder) {
            super(builder);
            target_ = builder.target_;
            charSet_ = builder.charSet_;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            // Ignores the parent argument and returns an unattached builder.
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            // A fresh builder merged with this message. mergeFrom copies only non-default values,
            // and the fresh builder already holds the defaults, so the result holds the same
            // values as this message.
            return newBuilder().mergeFrom(this);
        }

        @Override
        public PBPublicReqHead getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return internal_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_fieldAccessorTable.ensureFieldAccessorsInitialized(PBPublicReqHead.class, Builder.class);
        }

        @Override
        public Parser<PBPublicReqHead> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean isInitialized() {
            // proto3 has no required fields, so every message counts as initialized and
            // AbstractParser's initialization check never fails.
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields equal to their proto3 default are left out. Target 5 with charSet "ab" writes
            // 08 05 12 02 61 62, while target 0 with an empty charSet writes nothing but any
            // unknown fields.
            if (target_ != 0) output.writeInt32(1, target_);
            if (!charSet_.isEmpty()) output.writeString(2, charSet_);
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Must count exactly the bytes that writeTo emits; for the example above, 2 bytes for
            // target plus 4 for charSet make 6.
            int size = 0;
            if (target_ != 0) size += CodedOutputStream.computeInt32Size(1, target_);
            if (!charSet_.isEmpty()) size += CodedOutputStream.computeStringSize(2, charSet_);
            return size + getUnknownFields().getSerializedSize();
        }

        /**
         * On a read failure the builder's partial content is attached to the exception, so callers
         * can see what was decoded before the error; a plain IOException is wrapped the same way.
         */
        private static final Parser<PBPublicReqHead> PARSER = new AbstractParser<PBPublicReqHead>() {
            @Override
            public PBPublicReqHead parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, registry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        /**
         * Mutable; holds the proto3 defaults until a setter or a merge changes them.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> {
            private int target_;
            private String charSet_ = "";

            private Builder() {
            }

            public Builder setTarget(int value) {
                target_ = value;
                onChanged();
                return this;
            }

            public Builder setCharSet(String value) {
                // Null is refused because writeTo and getSerializedSize call isEmpty on the stored
                // string.
                if (value == null) throw new NullPointerException();
                charSet_ = value;
                onChanged();
                return this;
            }

            /**
             * proto3 merge: only non-default values of other overwrite, so a builder with target 3
             * merged with a message whose target is 0 keeps 3; unknown fields are combined.
             */
            private Builder mergeFrom(PBPublicReqHead other) {
                if (other.target_ != 0) target_ = other.target_;
                if (!other.charSet_.isEmpty()) charSet_ = other.charSet_;
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input, which ends the loop; a field seen
                    // twice keeps its last value.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: done = true; break;
                        case 8: target_ = input.readInt32(); break;
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes
                        // that are not valid UTF-8.
                        case 18: charSet_ = input.readStringRequireUtf8(); break;
                        // Any other tag is kept as an unknown field, including field 1 or 2 sent
                        // with an unexpected wire type; parseUnknownField returns false on an
                        // end-group tag, which also stops the loop.
                        default: if (!parseUnknownField(input, registry, tag)) done = true; break;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public PBPublicReqHead build() {
                // Skips any required-field check, matching isInitialized.
                return buildPartial();
            }

            @Override
            public PBPublicReqHead buildPartial() {
                PBPublicReqHead result = new PBPublicReqHead(this);
                // The builder keeps its values after building, so it can be changed and built
                // again.
                onBuilt();
                return result;
            }

            @Override
            public PBPublicReqHead getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return internal_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_fieldAccessorTable.ensureFieldAccessorsInitialized(PBPublicReqHead.class, Builder.class);
            }
        }
    }

    /** The tick-by-tick (zhubi) request: wantNum ticks of a stock from sequence startxh, bReverse 1 newest first. */
    public static final class pb_tick2_req extends GeneratedMessageV3 {
        /**
         * Index 1, the second message added in the static block.
         */
        private static final Descriptors.Descriptor internal_descriptor = descriptor.getMessageTypes().get(1);
        private static final FieldAccessorTable internal_fieldAccessorTable = new FieldAccessorTable(internal_descriptor,
                new String[]{"Head", "Setcode", "Code", "Startxh", "WantNum", "BReverse"});
        /**
         * The default request has a null head and no other field set, so it serializes to zero
         * bytes.
         */
        private static final pb_tick2_req DEFAULT_INSTANCE = new pb_tick2_req(new Builder());
        /**
         * Null when no head was set; writeTo and getSerializedSize test for null, not for an empty
         * head.
         */
        private final PBPublicReqHead head_;
        private final int setcode_;
        private final String code_;
        private final String startxh_;
        private final int wantNum_;
        private final int bReverse_;

        private pb_tick2_req(Builder builder) {
            super(builder);
            head_ = builder.head_;
            setcode_ = builder.setcode_;
            code_ = builder.code_;
            startxh_ = builder.startxh_;
            wantNum_ = builder.wantNum_;
            bReverse_ = builder.bReverse_;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        @Override
        public pb_tick2_req getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return internal_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_fieldAccessorTable.ensureFieldAccessorsInitialized(pb_tick2_req.class, Builder.class);
        }

        @Override
        public Parser<pb_tick2_req> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // head is written as length-delimited field 1 (tag 0x0A) whenever it is non-null, even
            // if all of its fields are default, which then costs two bytes; the scalar and string
            // fields are skipped at their defaults.
            if (head_ != null) output.writeMessage(1, head_);
            if (setcode_ != 0) output.writeInt32(2, setcode_);
            if (!code_.isEmpty()) output.writeString(3, code_);
            if (!startxh_.isEmpty()) output.writeString(4, startxh_);
            if (wantNum_ != 0) output.writeInt32(5, wantNum_);
            if (bReverse_ != 0) output.writeInt32(6, bReverse_);
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Example: setcode 1, code "abc", wantNum 20 and bReverse 1 with no head give 2 + 5 +
            // 2 + 2 = 11 bytes. Each small int32 takes a one-byte tag and a one-byte value, and
            // the string adds a tag, a length and its three bytes.
            int size = 0;
            if (head_ != null) size += CodedOutputStream.computeMessageSize(1, head_);
            if (setcode_ != 0) size += CodedOutputStream.computeInt32Size(2, setcode_);
            if (!code_.isEmpty()) size += CodedOutputStream.computeStringSize(3, code_);
            if (!startxh_.isEmpty()) size += CodedOutputStream.computeStringSize(4, startxh_);
            if (wantNum_ != 0) size += CodedOutputStream.computeInt32Size(5, wantNum_);
            if (bReverse_ != 0) size += CodedOutputStream.computeInt32Size(6, bReverse_);
            return size + getUnknownFields().getSerializedSize();
        }

        private static final Parser<pb_tick2_req> PARSER = new AbstractParser<pb_tick2_req>() {
            @Override
            public pb_tick2_req parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, registry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> {
            private PBPublicReqHead head_;
            private int setcode_;
            private String code_ = "";
            private String startxh_ = "";
            private int wantNum_;
            private int bReverse_;

            private Builder() {
            }

            /**
             * Builds the passed builder at once, so later changes to that builder are not seen by
             * this request.
             */
            public Builder setHead(PBPublicReqHead.Builder builderForValue) {
                head_ = builderForValue.build();
                onChanged();
                return this;
            }

            public Builder setSetcode(int value) {
                setcode_ = value;
                onChanged();
                return this;
            }

            public Builder setCode(String value) {
                if (value == null) throw new NullPointerException();
                code_ = value;
                onChanged();
                return this;
            }

            public Builder setStartxh(String value) {
                if (value == null) throw new NullPointerException();
                startxh_ = value;
                onChanged();
                return this;
            }

            public Builder setWantNum(int value) {
                wantNum_ = value;
                onChanged();
                return this;
            }

            public Builder setBReverse(int value) {
                bReverse_ = value;
                onChanged();
                return this;
            }

            private Builder mergeFrom(pb_tick2_req other) {
                // A nested message merges field by field into the existing head rather than
                // replacing it; other's head is taken whole only when this head is null.
                if (other.head_ != null) head_ = head_ == null ? other.head_ : head_.toBuilder().mergeFrom(other.head_).build();
                if (other.setcode_ != 0) setcode_ = other.setcode_;
                if (!other.code_.isEmpty()) code_ = other.code_;
                if (!other.startxh_.isEmpty()) startxh_ = other.startxh_;
                if (other.wantNum_ != 0) wantNum_ = other.wantNum_;
                if (other.bReverse_ != 0) bReverse_ = other.bReverse_;
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: done = true; break;
                        // Tag 10 is field 1, length-delimited. A second head in the stream merges
                        // into the first, following the protobuf rule for repeated occurrences of
                        // a singular message.
                        case 10: {
                            PBPublicReqHead.Builder sub = head_ == null ? PBPublicReqHead.newBuilder() : head_.toBuilder();
                            input.readMessage(sub, registry);
                            head_ = sub.buildPartial();
                            break;
                        }
                        // Tags 16 to 48 are fields 2 to 6: 16, 40 and 48 are varints, and 26 and
                        // 34 are length-delimited strings.
                        case 16: setcode_ = input.readInt32(); break;
                        case 26: code_ = input.readStringRequireUtf8(); break;
                        case 34: startxh_ = input.readStringRequireUtf8(); break;
                        case 40: wantNum_ = input.readInt32(); break;
                        case 48: bReverse_ = input.readInt32(); break;
                        default: if (!parseUnknownField(input, registry, tag)) done = true; break;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public pb_tick2_req build() {
                return buildPartial();
            }

            @Override
            public pb_tick2_req buildPartial() {
                pb_tick2_req result = new pb_tick2_req(this);
                onBuilt();
                return result;
            }

            @Override
            public pb_tick2_req getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return internal_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_fieldAccessorTable.ensureFieldAccessorsInitialized(pb_tick2_req.class, Builder.class);
            }
        }
    }

    /** One tick of the answer, as strings: item 0 time, 1 price (x10000), 2 volume, ..., 5 buy/sell flag. */
    public static final class pb_list extends GeneratedMessageV3 {
        /**
         * Index 2, the third message added in the static block.
         */
        private static final Descriptors.Descriptor internal_descriptor = descriptor.getMessageTypes().get(2);
        private static final FieldAccessorTable internal_fieldAccessorTable =
                new FieldAccessorTable(internal_descriptor, new String[]{"Item"});
        /**
         * The default tick has no items and serializes to zero bytes.
         */
        private static final pb_list DEFAULT_INSTANCE = new pb_list(new Builder());
        private final List<String> item_;

        private pb_list(Builder builder) {
            super(builder);
            // Copied into an unmodifiable list, so the message keeps its items even if its builder
            // is merged into again.
            item_ = Collections.unmodifiableList(new ArrayList<String>(builder.item_));
        }

        public int getItemCount() {
            return item_.size();
        }

        /**
         * Throws IndexOutOfBoundsException outside 0 to getItemCount() - 1, so callers that read
         * fixed positions should check the count first.
         */
        public String getItem(int index) {
            return item_.get(index);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        @Override
        public pb_list getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return internal_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_fieldAccessorTable.ensureFieldAccessorsInitialized(pb_list.class, Builder.class);
        }

        @Override
        public Parser<pb_list> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Every element is written, empty strings included (as 0A 00), so item positions
            // survive a round trip.
            for (String item : item_) output.writeString(1, item);
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = 0;
            for (String item : item_) size += CodedOutputStream.computeStringSize(1, item);
            return size + getUnknownFields().getSerializedSize();
        }

        private static final Parser<pb_list> PARSER = new AbstractParser<pb_list>() {
            @Override
            public pb_list parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, registry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> {
            private final List<String> item_ = new ArrayList<String>();

            private Builder() {
            }

            /**
             * Repeated fields concatenate on merge: other's items are appended after the builder's
             * own.
             */
            private Builder mergeFrom(pb_list other) {
                item_.addAll(other.item_);
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: done = true; break;
                        // Each occurrence of tag 10 appends one string, so items come back in wire
                        // order.
                        case 10: item_.add(input.readStringRequireUtf8()); break;
                        default: if (!parseUnknownField(input, registry, tag)) done = true; break;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public pb_list build() {
                return buildPartial();
            }

            @Override
            public pb_list buildPartial() {
                pb_list result = new pb_list(this);
                onBuilt();
                return result;
            }

            @Override
            public pb_list getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return internal_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_fieldAccessorTable.ensureFieldAccessorsInitialized(pb_list.class, Builder.class);
            }
        }
    }

    /** The tick-by-tick answer: the stock, the newest tick sequence and the ticks. */
    public static final class pb_tick2_ans extends GeneratedMessageV3 {
        /**
         * Index 3. This message has no field 1, so its tags start at 16.
         */
        private static final Descriptors.Descriptor internal_descriptor = descriptor.getMessageTypes().get(3);
        private static final FieldAccessorTable internal_fieldAccessorTable = new FieldAccessorTable(internal_descriptor,
                new String[]{"Setcode", "Code", "MaxTic2Seq", "ListItem"});
        private static final pb_tick2_ans DEFAULT_INSTANCE = new pb_tick2_ans(new Builder());
        private final int setcode_;
        private final String code_;
        private final String maxTic2Seq_;
        /**
         * Ticks in the order they arrived on the wire.
         */
        private final List<pb_list> listItem_;

        private pb_tick2_ans(Builder builder) {
            super(builder);
            setcode_ = builder.setcode_;
            code_ = builder.code_;
            maxTic2Seq_ = builder.maxTic2Seq_;
            // An unmodifiable copy of the builder's list; the pb_list elements are themselves
            // immutable.
            listItem_ = Collections.unmodifiableList(new ArrayList<pb_list>(builder.listItem_));
        }

        public int getSetcode() {
            return setcode_;
        }

        public String getCode() {
            return code_;
        }

        /**
         * The empty string when the answer carried no field 4.
         */
        public String getMaxTic2Seq() {
            return maxTic2Seq_;
        }

        public int getListItemCount() {
            return listItem_.size();
        }

        public pb_list getListItem(int index) {
            return listItem_.get(index);
        }

        /**
         * Parses a whole answer. Malformed or truncated data throws InvalidProtocolBufferException
         * with the partial answer attached; an empty array yields an answer with setcode 0, empty
         * strings and no ticks.
         */
        public static pb_tick2_ans parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        @Override
        public pb_tick2_ans getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return internal_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_fieldAccessorTable.ensureFieldAccessorsInitialized(pb_tick2_ans.class, Builder.class);
        }

        @Override
        public Parser<pb_tick2_ans> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (setcode_ != 0) output.writeInt32(2, setcode_);
            if (!code_.isEmpty()) output.writeString(3, code_);
            if (!maxTic2Seq_.isEmpty()) output.writeString(4, maxTic2Seq_);
            // Each tick is its own length-delimited field 5 (tag 42 = 5 * 8 + 2), written once per
            // pb_list.
            for (pb_list item : listItem_) output.writeMessage(5, item);
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = 0;
            if (setcode_ != 0) size += CodedOutputStream.computeInt32Size(2, setcode_);
            if (!code_.isEmpty()) size += CodedOutputStream.computeStringSize(3, code_);
            if (!maxTic2Seq_.isEmpty()) size += CodedOutputStream.computeStringSize(4, maxTic2Seq_);
            // computeMessageSize counts the tag, the length prefix and the nested bytes; e.g. a
            // tick holding the single item "1" is 3 bytes inside and 5 in total.
            for (pb_list item : listItem_) size += CodedOutputStream.computeMessageSize(5, item);
            return size + getUnknownFields().getSerializedSize();
        }

        private static final Parser<pb_tick2_ans> PARSER = new AbstractParser<pb_tick2_ans>() {
            @Override
            public pb_tick2_ans parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, registry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> {
            private int setcode_;
            private String code_ = "";
            private String maxTic2Seq_ = "";
            private final List<pb_list> listItem_ = new ArrayList<pb_list>();

            private Builder() {
            }

            private Builder mergeFrom(pb_tick2_ans other) {
                if (other.setcode_ != 0) setcode_ = other.setcode_;
                if (!other.code_.isEmpty()) code_ = other.code_;
                if (!other.maxTic2Seq_.isEmpty()) maxTic2Seq_ = other.maxTic2Seq_;
                // Ticks from other are appended after the builder's own, as for any repeated
                // field.
                listItem_.addAll(other.listItem_);
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: done = true; break;
                        case 16: setcode_ = input.readInt32(); break;
                        case 26: code_ = input.readStringRequireUtf8(); break;
                        case 34: maxTic2Seq_ = input.readStringRequireUtf8(); break;
                        // readMessage reads the length prefix, then parses only that many bytes
                        // with pb_list's parser, so one tick cannot run into the next.
                        case 42: listItem_.add(input.readMessage(pb_list.PARSER, registry)); break;
                        default: if (!parseUnknownField(input, registry, tag)) done = true; break;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public pb_tick2_ans build() {
                return buildPartial();
            }

            @Override
            public pb_tick2_ans buildPartial() {
                pb_tick2_ans result = new pb_tick2_ans(this);
                onBuilt();
                return result;
            }

            @Override
            public pb_tick2_ans getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return internal_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_fieldAccessorTable.ensureFieldAccessorsInitialized(pb_tick2_ans.class, Builder.class);
            }
        }
    }
}
