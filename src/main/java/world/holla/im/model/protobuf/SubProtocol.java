package world.holla.im.model.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sub-protocol of the IM socket, written by hand on the protobuf wire format (proto3 rules: a field
 * holding its default value is not written, unknown fields are skipped when parsing).
 *
 * <pre>
 * message BytesValue { bytes value = 1; }
 * message WebSocketRequestMessage { uint64 id = 1; string verb = 2; string path = 3; BytesValue body = 4; repeated string headers = 5; }
 * message WebSocketResponseMessage { uint64 id = 1; uint32 status = 2; string message = 3; repeated string headers = 4; BytesValue body = 5; }
 * message WebSocketMessage { enum Type { UNKNOWN = 0; REQUEST = 1; RESPONSE = 2; } Type type = 1; WebSocketRequestMessage request = 2; WebSocketResponseMessage response = 3; }
 * message DataMessage { string content = 1; }
 * message CommandMessage { int32 type = 1; string content = 2; }
 * message Envelope { enum Type { UNKNOWN = 0; DATA = 1; COMMAND = 2; } Type type = 1; DataMessage dataMessage = 2; CommandMessage commandMessage = 3; }
 * </pre>
 */
public final class SubProtocol {

    private SubProtocol() {
    }

    /**
     * Base of the messages below: serialization through {@link #writeTo(CodedOutputStream)}.
     */
    public abstract static class AbstractMessage {
        abstract void writeTo(CodedOutputStream out) throws IOException;

        public final byte[] toByteArray() {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                writeTo(out);
                out.flush();
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException("Serializing to a byte array threw an IOException", e);
            }
        }

        public final ByteString toByteString() {
            return ByteString.copyFrom(toByteArray());
        }

        static void writeString(CodedOutputStream out, int field, String value) throws IOException {
            if (!value.isEmpty()) {
                out.writeString(field, value);
            }
        }

        static void writeMessage(CodedOutputStream out, int field, AbstractMessage value) throws IOException {
            if (value != null) {
                out.writeByteArray(field, value.toByteArray());
            }
        }

        static void skip(CodedInputStream in, int tag) throws IOException {
            if (!in.skipField(tag)) {
                throw new InvalidProtocolBufferException("Unexpected end-group tag");
            }
        }
    }

    // ---------------------------------------------------------------------------------------------

    public static final class BytesValue extends AbstractMessage {
        private final ByteString value;

        private BytesValue(Builder builder) {
            this.value = builder.value;
        }

        public ByteString getValue() {
            return value;
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            if (!value.isEmpty()) {
                out.writeBytes(1, value);
            }
        }

        public static BytesValue parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                Builder builder = newBuilder();
                for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                    if (WireFormat.getTagFieldNumber(tag) == 1) {
                        builder.setValue(in.readBytes());
                    } else {
                        skip(in, tag);
                    }
                }
                return builder.build();
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ByteString value = ByteString.EMPTY;

            public Builder setValue(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.value = value;
                return this;
            }

            public BytesValue build() {
                return new BytesValue(this);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------

    public static final class WebSocketRequestMessage extends AbstractMessage {
        private final long id;
        private final String verb;
        private final String path;
        private final BytesValue body;
        private final List<String> headers;

        private WebSocketRequestMessage(Builder builder) {
            this.id = builder.id;
            this.verb = builder.verb;
            this.path = builder.path;
            this.body = builder.body;
            this.headers = Collections.unmodifiableList(new ArrayList<>(builder.headers));
        }

        public long getId() {
            return id;
        }

        public String getVerb() {
            return verb;
        }

        public String getPath() {
            return path;
        }

        public boolean hasBody() {
            return body != null;
        }

        public BytesValue getBody() {
            return body != null ? body : BytesValue.newBuilder().build();
        }

        public List<String> getHeadersList() {
            return headers;
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            if (id != 0) {
                out.writeUInt64(1, id);
            }
            writeString(out, 2, verb);
            writeString(out, 3, path);
            writeMessage(out, 4, body);
            for (String header : headers) {
                out.writeString(5, header);
            }
        }

        public static WebSocketRequestMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                Builder builder = newBuilder();
                for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                    switch (WireFormat.getTagFieldNumber(tag)) {
                        case 1: builder.setId(in.readUInt64()); break;
                        case 2: builder.setVerb(in.readStringRequireUtf8()); break;
                        case 3: builder.setPath(in.readStringRequireUtf8()); break;
                        case 4: builder.setBody(BytesValue.parseFrom(in.readByteArray())); break;
                        case 5: builder.headers.add(in.readStringRequireUtf8()); break;
                        default: skip(in, tag);
                    }
                }
                return builder.build();
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private long id;
            private String verb = "";
            private String path = "";
            private BytesValue body;
            private final List<String> headers = new ArrayList<>();

            public Builder setId(long id) {
                this.id = id;
                return this;
            }

            public Builder setVerb(String verb) {
                this.verb = verb;
                return this;
            }

            public Builder setPath(String path) {
                this.path = path;
                return this;
            }

            public Builder setBody(BytesValue body) {
                this.body = body;
                return this;
            }

            public Builder setBody(BytesValue.Builder body) {
                return setBody(body.build());
            }

            public Builder addAllHeaders(Iterable<String> values) {
                for (String value : values) {
                    headers.add(value);
                }
                return this;
            }

            public WebSocketRequestMessage build() {
                return new WebSocketRequestMessage(this);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------

    public static final class WebSocketResponseMessage extends AbstractMessage {
        private final long id;
        private final int status;
        private final String message;
        private final List<String> headers;
        private final BytesValue body;

        private WebSocketResponseMessage(Builder builder) {
            this.id = builder.id;
            this.status = builder.status;
            this.message = builder.message;
            this.headers = Collections.unmodifiableList(new ArrayList<>(builder.headers));
            this.body = builder.body;
        }

        public long getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<String> getHeadersList() {
            return headers;
        }

        public boolean hasBody() {
            return body != null;
        }

        public BytesValue getBody() {
            return body != null ? body : BytesValue.newBuilder().build();
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            if (id != 0) {
                out.writeUInt64(1, id);
            }
            if (status != 0) {
                out.writeUInt32(2, status);
            }
            writeString(out, 3, message);
            for (String header : headers) {
                out.writeString(4, header);
            }
            writeMessage(out, 5, body);
        }

        public static WebSocketResponseMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                Builder builder = newBuilder();
                for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                    switch (WireFormat.getTagFieldNumber(tag)) {
                        case 1: builder.setId(in.readUInt64()); break;
                        case 2: builder.setStatus(in.readUInt32()); break;
                        case 3: builder.setMessage(in.readStringRequireUtf8()); break;
                        case 4: builder.headers.add(in.readStringRequireUtf8()); break;
                        case 5: builder.setBody(BytesValue.parseFrom(in.readByteArray())); break;
                        default: skip(in, tag);
                    }
                }
                return builder.build();
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private long id;
            private int status;
            private String message = "";
            private final List<String> headers = new ArrayList<>();
            private BytesValue body;

            public Builder setId(long id) {
                this.id = id;
                return this;
            }

            public Builder setStatus(int status) {
                this.status = status;
                return this;
            }

            public Builder setMessage(String message) {
                this.message = message;
                return this;
            }

            public Builder addAllHeaders(Iterable<String> values) {
                for (String value : values) {
                    headers.add(value);
                }
                return this;
            }

            public Builder setBody(BytesValue body) {
                this.body = body;
                return this;
            }

            public Builder setBody(BytesValue.Builder body) {
                return setBody(body.build());
            }

            public WebSocketResponseMessage build() {
                return new WebSocketResponseMessage(this);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------

    public static final class WebSocketMessage extends AbstractMessage {
        public enum Type {
            UNKNOWN(0), REQUEST(1), RESPONSE(2);

            private final int number;

            Type(int number) {
                this.number = number;
            }

            public int getNumber() {
                return number;
            }

            /** The type with this number; an unknown number gives UNKNOWN. */
            public static Type forNumber(int number) {
                for (Type type : values()) {
                    if (type.number == number) {
                        return type;
                    }
                }
                return UNKNOWN;
            }
        }

        private final Type type;
        private final WebSocketRequestMessage request;
        private final WebSocketResponseMessage response;

        private WebSocketMessage(Builder builder) {
            this.type = builder.type;
            this.request = builder.request;
            this.response = builder.response;
        }

        public Type getType() {
            return type;
        }

        public boolean hasRequest() {
            return request != null;
        }

        public WebSocketRequestMessage getRequest() {
            return request != null ? request : WebSocketRequestMessage.newBuilder().build();
        }

        public boolean hasResponse() {
            return response != null;
        }

        public WebSocketResponseMessage getResponse() {
            return response != null ? response : WebSocketResponseMessage.newBuilder().build();
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            if (type != Type.UNKNOWN) {
                out.writeEnum(1, type.getNumber());
            }
            writeMessage(out, 2, request);
            writeMessage(out, 3, response);
        }

        public static WebSocketMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                Builder builder = newBuilder();
                for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                    switch (WireFormat.getTagFieldNumber(tag)) {
                        case 1: builder.setType(Type.forNumber(in.readEnum())); break;
                        case 2: builder.setRequest(WebSocketRequestMessage.parseFrom(in.readByteArray())); break;
                        case 3: builder.setResponse(WebSocketResponseMessage.parseFrom(in.readByteArray())); break;
                        default: skip(in, tag);
                    }
                }
                return builder.build();
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private Type type = Type.UNKNOWN;
            private WebSocketRequestMessage request;
            private WebSocketResponseMessage response;

            public Builder setType(Type type) {
                this.type = type;
                return this;
            }

            public Builder setRequest(WebSocketRequestMessage request) {
                this.request = request;
                return this;
            }

            public Builder setRequest(WebSocketRequestMessage.Builder request) {
                return setRequest(request.build());
            }

            public Builder setResponse(WebSocketResponseMessage response) {
                this.response = response;
                return this;
            }

            public Builder setResponse(WebSocketResponseMessage.Builder response) {
                return setResponse(response.build());
            }

            public WebSocketMessage build() {
                return new WebSocketMessage(this);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------

    public static final class DataMessage extends AbstractMessage {
        private final String content;

        private DataMessage(Builder builder) {
            this.content = builder.content;
        }

        public String getContent() {
            return content;
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            writeString(out, 1, content);
        }

        public static DataMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                Builder builder = newBuilder();
                for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                    if (WireFormat.getTagFieldNumber(tag) == 1) {
                        builder.setContent(in.readStringRequireUtf8());
                    } else {
                        skip(in, tag);
                    }
                }
                return builder.build();
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String content = "";

            /** A null content (no JSON produced) is left at the default, the empty string. */
            public Builder setContent(String content) {
                this.content = content != null ? content : "";
                return this;
            }

            public DataMessage build() {
                return new DataMessage(this);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------

    public static final class CommandMessage extends AbstractMessage {
        private final int type;
        private final String content;

        private CommandMessage(Builder builder) {
            this.type = builder.type;
            this.content = builder.content;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            if (type != 0) {
                out.writeInt32(1, type);
            }
            writeString(out, 2, content);
        }

        public static CommandMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                Builder builder = newBuilder();
                for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                    switch (WireFormat.getTagFieldNumber(tag)) {
                        case 1: builder.setType(in.readInt32()); break;
                        case 2: builder.setContent(in.readStringRequireUtf8()); break;
                        default: skip(in, tag);
                    }
                }
                return builder.build();
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private int type;
            private String content = "";

            public Builder setType(int type) {
                this.type = type;
                return this;
            }

            public Builder setContent(String content) {
                this.content = content != null ? content : "";
                return this;
            }

            public CommandMessage build() {
                return new CommandMessage(this);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------

    public static final class Envelope extends AbstractMessage {
        public enum Type {
            UNKNOWN(0), DATA(1), COMMAND(2);

            private final int number;

            Type(int number) {
                this.number = number;
            }

            public int getNumber() {
                return number;
            }

            /** The type with this number; an unknown number gives UNKNOWN. */
            public static Type forNumber(int number) {
                for (Type type : values()) {
                    if (type.number == number) {
                        return type;
                    }
                }
                return UNKNOWN;
            }
        }

        private final Type type;
        private final DataMessage dataMessage;
        private final CommandMessage commandMessage;

        private Envelope(Builder builder) {
            this.type = builder.type;
            this.dataMessage = builder.dataMessage;
            this.commandMessage = builder.commandMessage;
        }

        public Type getType() {
            return type;
        }

        public boolean hasDataMessage() {
            return dataMessage != null;
        }

        public DataMessage getDataMessage() {
            return dataMessage != null ? dataMessage : DataMessage.newBuilder().build();
        }

        public boolean hasCommandMessage() {
            return commandMessage != null;
        }

        public CommandMessage getCommandMessage() {
            return commandMessage != null ? commandMessage : CommandMessage.newBuilder().build();
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            if (type != Type.UNKNOWN) {
                out.writeEnum(1, type.getNumber());
            }
            writeMessage(out, 2, dataMessage);
            writeMessage(out, 3, commandMessage);
        }

        public static Envelope parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                Builder builder = newBuilder();
                for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                    switch (WireFormat.getTagFieldNumber(tag)) {
                        case 1: builder.setType(Type.forNumber(in.readEnum())); break;
                        case 2: builder.setDataMessage(DataMessage.parseFrom(in.readByteArray())); break;
                        case 3: builder.setCommandMessage(CommandMessage.parseFrom(in.readByteArray())); break;
                        default: skip(in, tag);
                    }
                }
                return builder.build();
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private Type type = Type.UNKNOWN;
            private DataMessage dataMessage;
            private CommandMessage commandMessage;

            public Builder setType(Type type) {
                this.type = type;
                return this;
            }

            public Builder setDataMessage(DataMessage dataMessage) {
                this.dataMessage = dataMessage;
                return this;
            }

            public Builder setDataMessage(DataMessage.Builder dataMessage) {
                return setDataMessage(dataMessage.build());
            }

            public Builder setCommandMessage(CommandMessage commandMessage) {
                this.commandMessage = commandMessage;
                return this;
            }

            public Builder setCommandMessage(CommandMessage.Builder commandMessage) {
                return setCommandMessage(commandMessage.build());
            }

            public Envelope build() {
                return new Envelope(this);
            }
        }
    }
}
