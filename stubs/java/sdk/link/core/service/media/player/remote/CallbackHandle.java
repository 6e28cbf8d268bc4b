// Stand-in for the WhisperLink SDK's service processor (vendor, not to be had): serves the calls of
// the service's interfaces over a Thrift protocol. Each call is a Thrift message named after the
// method; its arguments, and its result or thrown exception, travel as one serialized binary field
// (ClientCallbacks.Factory makes the matching clients).
package sdk.link.core.service.media.player.remote;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class CallbackHandle<I> implements TProcessor {
    private final I service;

    public CallbackHandle(I service) {
        this.service = service;
    }

    @Override
    public boolean process(TProtocol in, TProtocol out) throws TException {
        TMessage msg = in.readMessageBegin();
        Object[] args = (Object[]) readValue(in);
        in.readMessageEnd();
        Method method = find(msg.name);
        if (method == null) {
            out.writeMessageBegin(new TMessage(msg.name, TMessageType.EXCEPTION, msg.seqid));
            new TApplicationException(TApplicationException.UNKNOWN_METHOD,
                "Invalid method name: '" + msg.name + "'").write(out);
        } else {
            Object result;
            try {
                result = method.invoke(service, args);
            } catch (InvocationTargetException e) {
                result = e.getCause();
            } catch (IllegalAccessException e) {
                throw new TException(e);
            }
            out.writeMessageBegin(new TMessage(msg.name, TMessageType.REPLY, msg.seqid));
            writeValue(out, result);
        }
        out.writeMessageEnd();
        out.getTransport().flush();
        return true;
    }

    /** Looks the method up among the interfaces the service implements. */
    private Method find(String name) {
        for (Class<?> c = service.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                for (Method m : i.getMethods()) {
                    if (m.getName().equals(name)) {
                        return m;
                    }
                }
            }
        }
        return null;
    }

    /** Writes a value as a struct with one binary field. */
    public static void writeValue(TProtocol out, Object value) throws TException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(bytes)) {
            oos.writeObject(value);
        } catch (IOException e) {
            throw new TException(e);
        }
        out.writeStructBegin(new TStruct("value"));
        out.writeFieldBegin(new TField("value", TType.STRING, (short) 1));
        out.writeBinary(ByteBuffer.wrap(bytes.toByteArray()));
        out.writeFieldEnd();
        out.writeFieldStop();
        out.writeStructEnd();
    }

    /** Reads what writeValue wrote. */
    public static Object readValue(TProtocol in) throws TException {
        Object value = null;
        in.readStructBegin();
        for (TField field = in.readFieldBegin(); field.type != TType.STOP; field = in.readFieldBegin()) {
            if (field.id == 1 && field.type == TType.STRING) {
                ByteBuffer buf = in.readBinary();
                byte[] bytes = new byte[buf.remaining()];
                buf.get(bytes);
                value = deserialize(bytes);
            } else {
                TProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
        return value;
    }

    private static Object deserialize(byte[] bytes) throws TException {
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc)
                throws IOException, ClassNotFoundException {
                try {
                    return Class.forName(desc.getName(), false, CallbackHandle.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    return super.resolveClass(desc);
                }
            }
        }) {
            return ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new TException(e);
        }
    }
}
