/*
 * Thrift RPC layer for the MediaControl commands. It has a client stub that serialises each call
 * and waits for its reply, a processor that reads a call, runs it on a MediaControl handler and
 * writes the reply, and one argument struct and one result struct per method. A call travels from
 * the client write through processRequest and the handler, and comes back as a result struct
 * matched by method name and sequence id. No result struct carries fields, so a reply either
 * confirms completion or carries a TApplicationException.
 */
package app.media.rpc;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MediaRpc{
    /**
     * None of these calls returns a value; failure is reported only by throwing TException.
     */
    public interface MediaControl {
    	public void previousMedia() throws TException;

    	public void processMessage(int type, Map<String, String> metadata) throws TException;

    	public void pause() throws TException;

    	public void play() throws TException;

    	public void nextMedia() throws TException;

    	public void seekTo(long msec) throws TException;

    	public void stop() throws TException;

    }

    /**
     * Blocking client. Each method writes a CALL message, flushes it, then reads the reply before
     * returning, so calls on one instance proceed one after another and each reply is read
     * straight after its request. Because it also implements MediaControl, callers can use it in
     * place of a local handler.
     */
    public static class MediaServiceClient implements TServiceClient, MediaControl {
      public MediaServiceClient(TProtocol iprot, TProtocol oprot)
      {
        inputProtocol = iprot;
        outputProtocol = oprot;
      }

      protected TProtocol inputProtocol;

      protected TProtocol outputProtocol;

      /**
       * Incremented before each call and sent as the message seqid, which the reply must echo. It
       * starts at 0, so the first call sends 1. After Integer.MAX_VALUE it wraps to
       * Integer.MIN_VALUE, and the check still holds because the server returns whatever value it
       * received.
       */
      protected int sequenceId;

      @Override
      public TProtocol getInputProtocol()
      {
        return inputProtocol;
      }

      @Override
      public TProtocol getOutputProtocol()
      {
        return outputProtocol;
      }

      public void previousMedia() throws TException
      {
        // The header, the argument struct and the message end must all be written before the
        // flush, because the server reads them in that order.
        outputProtocol.writeMessageBegin(new TMessage("previousMedia", TMessageType.CALL, ++sequenceId));
        (new PreviousMediaArgs()).write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        // Blocks until the reply header arrives on the input protocol.
        TMessage msg = inputProtocol.readMessageBegin();
        // An EXCEPTION reply, such as UNKNOWN_METHOD or PROTOCOL_ERROR from the processor, carries
        // a TApplicationException in place of a result struct. Its message end is read before the
        // throw so that the input sits at the next message.
        if (msg.type == TMessageType.EXCEPTION) {
          TApplicationException x = TApplicationException.read(inputProtocol);
          inputProtocol.readMessageEnd();
          throw x;
        }
        // A reply whose seqid differs from the one just sent is rejected as BAD_SEQUENCE_ID; for
        // example, sent 7 and received 6.
        if (msg.seqid != sequenceId) {
          throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "previousMedia failed: out of sequence response");
        }
        // The result struct has no fields, so reading it only consumes the reply body up to its
        // stop marker.
        PreviousMediaResult result = new PreviousMediaResult();
        result.read(inputProtocol);
        inputProtocol.readMessageEnd();
      }

      public void processMessage(int type, Map<String, String> metadata) throws TException
      {
        // metadata may be null. ProcessMessageArgs then leaves out the map field and the server
        // side receives a null map.
        outputProtocol.writeMessageBegin(new TMessage("processMessage", TMessageType.CALL, ++sequenceId));
        (new ProcessMessageArgs(type, metadata)).write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        TMessage msg = inputProtocol.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
          TApplicationException x = TApplicationException.read(inputProtocol);
          inputProtocol.readMessageEnd();
          throw x;
        }
        if (msg.seqid != sequenceId) {
          throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "processMessage failed: out of sequence response");
        }
        ProcessMessageResult result = new ProcessMessageResult();
        result.read(inputProtocol);
        inputProtocol.readMessageEnd();
      }

      public void pause() throws TException
      {
        // Follows the same write, flush, read and check sequence as previousMedia, under the
        // method name "pause".
        outputProtocol.writeMessageBegin(new TMessage("pause", TMessageType.CALL, ++sequenceId));
        (new PauseArgs()).write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        TMessage msg = inputProtocol.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
          TApplicationException x = TApplicationException.read(inputProtocol);
          inputProtocol.readMessageEnd();
          throw x;
        }
        if (msg.seqid != sequenceId) {
          throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "pause failed: out of sequence response");
        }
        PauseResult result = new PauseResult();
        result.read(inputProtocol);
        inputProtocol.readMessageEnd();
      }

      public void play() throws TException
      {
        // Follows the same sequence under the name "play", which the processor dispatches to
        // handler.play().
        outputProtocol.writeMessageBegin(new TMessage("play", TMessageType.CALL, ++sequenceId));
        (new PlayArgs()).write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        TMessage msg = inputProtocol.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
          TApplicationException x = TApplicationException.read(inputProtocol);
          inputProtocol.readMessageEnd();
          throw x;
        }
        if (msg.seqid != sequenceId) {
          throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "play failed: out of sequence response");
        }
        PlayResult result = new PlayResult();
        result.read(inputProtocol);
        inputProtocol.readMessageEnd();
      }

      public void nextMedia() throws TException
      {
        // Follows the same sequence under the name "nextMedia".
        outputProtocol.writeMessageBegin(new TMessage("nextMedia", TMessageType.CALL, ++sequenceId));
        (new NextMediaArgs()).write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        TMessage msg = inputProtocol.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
          TApplicationException x = TApplicationException.read(inputProtocol);
          inputProtocol.readMessageEnd();
          throw x;
        }
        if (msg.seqid != sequenceId) {
          throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "nextMedia failed: out of sequence response");
        }
        NextMediaResult result = new NextMediaResult();
        result.read(inputProtocol);
        inputProtocol.readMessageEnd();
      }

      public void seekTo(long msec) throws TException
      {
        // msec goes out as field 1 of type I64, and the processor passes it to handler.seekTo
        // unchanged.
        outputProtocol.writeMessageBegin(new TMessage("seekTo", TMessageType.CALL, ++sequenceId));
        (new SeekToArgs(msec)).write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        TMessage msg = inputProtocol.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
          TApplicationException x = TApplicationException.read(inputProtocol);
          inputProtocol.readMessageEnd();
          throw x;
        }
        if (msg.seqid != sequenceId) {
          throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "seekTo failed: out of sequence response");
        }
        SeekToResult result = new SeekToResult();
        result.read(inputProtocol);
        inputProtocol.readMessageEnd();
      }

      public void stop() throws TException
      {
        // Follows the same sequence under the name "stop".
        outputProtocol.writeMessageBegin(new TMessage("stop", TMessageType.CALL, ++sequenceId));
        (new StopArgs()).write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        TMessage msg = inputProtocol.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
          TApplicationException x = TApplicationException.read(inputProtocol);
          inputProtocol.readMessageEnd();
          throw x;
        }
        if (msg.seqid != sequenceId) {
          throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "stop failed: out of sequence response");
        }
        StopResult result = new StopResult();
        result.read(inputProtocol);
        inputProtocol.readMessageEnd();
      }

      /**
       * Builds clients for code that takes a TServiceClientFactory. The one-argument form uses a
       * single protocol object for both reading and writing.
       */
      public static class MediaServiceClientFactory implements TServiceClientFactory<MediaServiceClient>
      {
        public MediaServiceClientFactory() {}

        @Override
        public MediaServiceClient getClient(TProtocol prot)
        {
          return new MediaServiceClient(prot, prot);
        }

        @Override
        public MediaServiceClient getClient(TProtocol iprot, TProtocol oprot) {
          return new MediaServiceClient(iprot, oprot);
        }
      }
    }

    /**
     * Server-side dispatcher. Each processRequest call reads one call from iprot, runs the
     * matching MediaControl method on the handler and writes the reply to oprot, so one message is
     * handled per call.
     */
    public static class MediaServiceProcessor<I extends MediaControl>  implements TProcessor
    {
        
      private MediaControl handler;

      public MediaServiceProcessor(MediaControl handler)
      {
        this.handler = handler;
      }

      @Override
      public boolean process(TProtocol iprot, TProtocol oprot) throws TException
      {
        // Passing null makes processRequest read the message header itself.
        return processRequest(iprot, oprot, null);
      }

      /**
       * msg may be a header the caller has already read from iprot; if it is null, the header is
       * read here. Returns true once a reply or an UNKNOWN_METHOD exception has been written, and
       * false after a TProtocolException. Other TExceptions, including any a handler throws that
       * are not TProtocolException, propagate with no reply written.
       */
      public boolean processRequest(TProtocol iprot, TProtocol oprot, TMessage msg) throws TException {
        if (msg == null) msg = iprot.readMessageBegin();
        // Saved so that every reply, error replies included, echoes the caller's sequence id for
        // the client's check.
        int curSeqId = msg.seqid;
        try {
          // Method names are matched case-sensitively against the names the client writes, so
          // "Play" would fall through to the unknown-method reply.
          if (msg.name.equals("play")) {
            PlayArgs args = new PlayArgs();
            args.read(iprot);
            // The whole request is consumed before the handler runs, so a handler that throws
            // still leaves the input after this message.
            iprot.readMessageEnd();
            PlayResult result = new PlayResult();
            handler.play();
            // The reply reuses the method name and the caller's seqid, and its empty result only
            // signals completion.
            oprot.writeMessageBegin(new TMessage("play", TMessageType.REPLY, curSeqId));
            result.write(oprot);
            oprot.writeMessageEnd();
            oprot.getTransport().flush();
            return true;
          }
          if (msg.name.equals("pause")) {
            PauseArgs args = new PauseArgs();
            args.read(iprot);
            iprot.readMessageEnd();
            PauseResult result = new PauseResult();
            // Each of the remaining branches repeats the play pattern: read arguments, end the
            // message, call the handler, then write the REPLY.
            handler.pause();
            oprot.writeMessageBegin(new TMessage("pause", TMessageType.REPLY, curSeqId));
            result.write(oprot);
            oprot.writeMessageEnd();
            oprot.getTransport().flush();
            return true;
          }
          if (msg.name.equals("stop")) {
            StopArgs args = new StopArgs();
            args.read(iprot);
            iprot.readMessageEnd();
            StopResult result = new StopResult();
            handler.stop();
            oprot.writeMessageBegin(new TMessage("stop", TMessageType.REPLY, curSeqId));
            result.write(oprot);
            oprot.writeMessageEnd();
            oprot.getTransport().flush();
            return true;
          }
          if (msg.name.equals("nextMedia")) {
            NextMediaArgs args = new NextMediaArgs();
            args.read(iprot);
            iprot.readMessageEnd();
            NextMediaResult result = new NextMediaResult();
            handler.nextMedia();
            oprot.writeMessageBegin(new TMessage("nextMedia", TMessageType.REPLY, curSeqId));
            result.write(oprot);
            oprot.writeMessageEnd();
            oprot.getTransport().flush();
            return true;
          }
          if (msg.name.equals("previousMedia")) {
            PreviousMediaArgs args = new PreviousMediaArgs();
            args.read(iprot);
            iprot.readMessageEnd();
            PreviousMediaResult result = new PreviousMediaResult();
            handler.previousMedia();
            oprot.writeMessageBegin(new TMessage("previousMedia", TMessageType.REPLY, curSeqId));
            result.write(oprot);
            oprot.writeMessageEnd();
            oprot.getTransport().flush();
            return true;
          }
          if (msg.name.equals("seekTo")) {
            SeekToArgs args = new SeekToArgs();
            args.read(iprot);
            iprot.readMessageEnd();
            SeekToResult result = new SeekToResult();
            // position stays at 0 when the request lacked field 1, so such a request seeks to 0.
            handler.seekTo(args.position);
            oprot.writeMessageBegin(new TMessage("seekTo", TMessageType.REPLY, curSeqId));
            result.write(oprot);
            oprot.writeMessageEnd();
            oprot.getTransport().flush();
            return true;
          }
          if (msg.name.equals("processMessage")) {
            ProcessMessageArgs args = new ProcessMessageArgs();
            args.read(iprot);
            iprot.readMessageEnd();
            ProcessMessageResult result = new ProcessMessageResult();
            // metadata is null when the request had no field 2. BaseMediaService checks for that
            // before reading it.
            handler.processMessage(args.type, args.metadata);
            oprot.writeMessageBegin(new TMessage("processMessage", TMessageType.REPLY, curSeqId));
            result.write(oprot);
            oprot.writeMessageEnd();
            oprot.getTransport().flush();
            return true;
          }

          // unknown method: skip its struct and answer with an exception
          TProtocolUtil.skip(iprot, TType.STRUCT);
          // The arguments of an unknown call are skipped as one struct before the message end is
          // read. The reply is an EXCEPTION message with UNKNOWN_METHOD, which the client reads
          // and throws.
          iprot.readMessageEnd();
          TApplicationException x = new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '" + msg.name + "'");
          oprot.writeMessageBegin(new TMessage(msg.name, TMessageType.EXCEPTION, msg.seqid));
          x.write(oprot);
          oprot.writeMessageEnd();
          oprot.getTransport().flush();
          return true;
        } catch (TProtocolException e) {
          // Reached when decoding or handling raises a TProtocolException. The message end is
          // read, and the client receives a PROTOCOL_ERROR exception carrying the same text and
          // the original seqid.
          iprot.readMessageEnd();

          TApplicationException x = new TApplicationException(TApplicationException.PROTOCOL_ERROR, e.getMessage());
          oprot.writeMessageBegin(new TMessage(msg.name, TMessageType.EXCEPTION, curSeqId));
          x.write(oprot);
          oprot.writeMessageEnd();
          oprot.getTransport().flush();
        }return false;
      }
    }

    /**
     * Empty argument struct for play. write emits only the struct header and the stop marker, and
     * read skips any fields it finds until the stop marker.
     */
    public static final class PlayArgs
            implements Serializable
    {

        public PlayArgs()
        {
        }

        public void read(TProtocol iprot)
                throws TException
        {
            TField _field;
            // readFieldEnd is called inside the loop body here rather than in the loop update as
            // in the other structs. The effect is the same: once per field that is not STOP.
            for(iprot.readStructBegin(); true;)
            {
                _field = iprot.readFieldBegin();
                if(_field.type == TType.STOP)
                    break;
                switch(_field.id)
                {
                    default:
                        // Fields with unknown ids are skipped by their type, so a peer that sends
                        // extra fields is still read correctly.
                        TProtocolUtil.skip(iprot, _field.type);
                        break;
                }
                iprot.readFieldEnd();
            }

            iprot.readStructEnd();
        }

        public void write(TProtocol oprot)
                throws TException
        {
            oprot.writeStructBegin(new TStruct("play_args"));
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }


    }

    /**
     * Empty reply body for play. Every result class and every argument class without fields
     * repeats this read and write pattern.
     */
    public static final class PlayResult
            implements Serializable
    {


        public PlayResult()
        {
        }

        public void read(TProtocol iprot)
                throws TException
        {
            TField _field;
            // The loop ends only at a STOP field, and readFieldEnd runs after each field that has
            // been consumed.
            for(iprot.readStructBegin(); true; iprot.readFieldEnd())
            {
                _field = iprot.readFieldBegin();
                if(_field.type == TType.STOP)
                    break;
                switch(_field.id)
                {
                    default:
                        TProtocolUtil.skip(iprot, _field.type);
                        break;
                }
            }

            iprot.readStructEnd();
        }

        public void write(TProtocol oprot)
                throws TException
        {
            oprot.writeStructBegin(new TStruct("play_result"));
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }



    }

    /**
     * Empty argument struct sent with a pause call.
     */
    public static final class PauseArgs
            implements Serializable
    {
        public PauseArgs()
        {
        }

        public void read(TProtocol iprot)
                throws TException
        {
            TField _field;
            for(iprot.readStructBegin(); true; iprot.readFieldEnd())
            {
                _field = iprot.readFieldBegin();
                if(_field.type == TType.STOP)
                    break;
                switch(_field.id)
                {
                    default:
                        TProtocolUtil.skip(iprot, _field.type);
                        break;
                }
            }

            iprot.readStructEnd();
        }

        public void write(TProtocol oprot)
                throws TException
        {
            oprot.writeStructBegin(new TStruct("pause_args"));
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }


    }

    /**
     * Empty reply body that confirms a pause call finished.
     */
    public static final class PauseResult
            implements Serializable
    {

        public PauseResult()
        {
        }

        public void read(TProtocol iprot)
                throws TException
        {
            TField _field;
            for(iprot.readStructBegin(); true; iprot.readFieldEnd())
            {
                _field = iprot.readFieldBegin();
                if(_field.type == TType.STOP)
                    break;
                switch(_field.id)
                {
                    default:
                        TProtocolUtil.skip(iprot, _field.type);
                        break;
                }
            }

            iprot.readStructEnd();
        }

        public void write(TProtocol oprot)
                throws TException
        {
            oprot.writeStructBegin(new TStruct("pause_result"));
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }


    }

    /**
     * Empty argument struct sent with a stop call.
     */
    public static final class StopArgs
            implements Serializable
    {

        public StopArgs()
        {
        }

        public void read(TProtocol iprot)
                throws TException
        {
            TField _field;
            for(iprot.readStructBegin(); true; iprot.readFieldEnd())
            {
                _field = iprot.readFieldBegin();
                if(_field.type == TType.STOP)
                    break;
                switch(_field.id)
                {
                    default:
                        TProtocolUtil.skip(iprot, _field.type);
                        break;
                }
            }

            iprot.readStructEnd();
        }

        public void write(TProtocol oprot)
                throws TException
        {
            oprot.writeStructBegin(new TStruct("stop_args"));
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }


    }

    /**
     * Empty reply body that confirms a stop call finished.
     */
    public static final class StopResult
            implements Serializable
    {

        public StopResult()
        {
        }

        public void read(TProtocol iprot)
                throws TException
        {
            TField _field;
            for(iprot.readStructBegin(); true; iprot.readFieldEnd())
            {
                _field = iprot.readFieldBegin();
                if(_field.type == TType.STOP)
                    break;
                switch(_field.id)
                {
                    default:
                        TProtocolUtil.skip(iprot, _field.type);
                        break;
                }
            }

            iprot.readStructEnd();
        }

        public void write(TProtocol oprot)
                throws TException
        {
            oprot.writeStructBegin(new TStruct("stop_result"));
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }


    }

    /**
     * Empty argument struct sent with a nextMedia call.
     */
    public static final class NextMediaArgs
            implements Serializable
    {

        public NextMediaArgs()
        {
        }

        public void read(TProtocol iprot)
                throws TException
        {
            TField _field;
            for(iprot.readStructBegin(); true; iprot.readFieldEnd())
            {
                _field = iprot.readFieldBegin();
                if(_field.type == TType.STOP)
                    break;
                switch(_field.id)
                {
                    default:
                        TProtocolUtil.skip(iprot, _field.type);
                        break;
                }
            }

            iprot.readStructEnd();
        }

        public void write(TProtocol oprot)
                throws TException
        {
            oprot.writeStructBegin(new TStruct("nextMedia_args"));
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }


    }

    /**
     * Empty reply body that confirms a nextMedia call finished.
     */
    public static final class NextMediaResult
            implements Serializable
    {
        public NextMediaResult()
        {
        }

        public void read(TProtocol iprot)
                throws TException
        {
            TField _field;
            for(iprot.readStructBegin(); true; iprot.readFieldEnd())
            {
                _field = iprot.readFieldBegin();
                if(_field.type == TType.STOP)
                    break;
                switch(_field.id)
                {
                    default:
                        TProtocolUtil.skip(iprot, _field.type);
                        break;
                }
            }

            iprot.readStructEnd();
        }

        public void write(TProtocol oprot)
                throws TException
        {
            oprot.writeStructBegin(new TStruct("nextMedia_result"));
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }


    }

    /**
     * Empty argument struct sent with a previousMedia call.
     */
    public static final class PreviousMediaArgs
            implements Serializable
    {

        public PreviousMediaArgs()
        {
        }

        public void read(TProtocol iprot)
                throws TException
        {
            TField _field;
            for(iprot.readStructBegin(); true; iprot.readFieldEnd())
            {
                _field = iprot.readFieldBegin();
                if(_field.type == TType.STOP)
                    break;
                switch(_field.id)
                {
                    default:
                        TProtocolUtil.skip(iprot, _field.type);
                        break;
                }
            }

            iprot.readStructEnd();
        }

        public void write(TProtocol oprot)
                throws TException
        {
            oprot.writeStructBegin(new TStruct("previousMedia_args"));
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }


    }

    /**
     * Empty reply body that confirms a previousMedia call finished.
     */
    public static final class PreviousMediaResult
            implements Serializable
    {

        public PreviousMediaResult()
        {
        }

        public void read(TProtocol iprot)
                throws TException
        {
            TField _field;
            for(iprot.readStructBegin(); true; iprot.readFieldEnd())
            {
                _field = iprot.readFieldBegin();
                if(_field.type == TType.STOP)
                    break;
                switch(_field.id)
                {
                    default:
                        TProtocolUtil.skip(iprot, _field.type);
                        break;
                }
            }

            iprot.readStructEnd();
        }

        public void write(TProtocol oprot)
                throws TException
        {
            oprot.writeStructBegin(new TStruct("previousMedia_result"));
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }


    }

    /**
     * Single-field argument struct for seekTo. The position travels as field 1 of type I64, named
     * msec in the descriptor and position in Java.
     */
    public static final class SeekToArgs
            implements Serializable
    {
        /**
         * Field id 1 and type I64 form the wire contract that read checks; the name "msec" only
         * appears in the descriptor.
         */
        private static final TField MSEC_FIELD_DESC = new TField("msec", TType.I64, (short)1);
        private static final int __POSITION_ISSET_ID = 0;
        /**
         * Entry 0 records whether position was assigned, either by the long constructor or by
         * read.
         */
        private boolean __isset_vector[] = new boolean[1];
        public long position;



        /**
         * Leaves position at 0; the processor creates the struct this way and then calls read.
         */
        public SeekToArgs()
        {
        }

        public SeekToArgs(long msec) {
            position = msec;
            __isset_vector[__POSITION_ISSET_ID] = true;
        }

        public void read(TProtocol iprot)
                throws TException
        {
            TField _field;
            for(iprot.readStructBegin(); true; iprot.readFieldEnd())
            {
                _field = iprot.readFieldBegin();
                if(_field.type == TType.STOP)
                    break;
                switch(_field.id)
                {
                    case 1: // '\001'
                        // A field 1 whose type is not I64 is skipped, and position keeps its
                        // earlier value, 0 for a fresh instance.
                        if(_field.type == TType.I64)
                        {
                            position = iprot.readI64();
                            __isset_vector[__POSITION_ISSET_ID] = true;
                        } else
                        {
                            TProtocolUtil.skip(iprot, _field.type);
                        }
                        break;

                    default:
                        TProtocolUtil.skip(iprot, _field.type);
                        break;
                }
            }

            iprot.readStructEnd();
        }

        public void write(TProtocol oprot)
                throws TException
        {
            oprot.writeStructBegin(new TStruct("seekTo_args"));
            // position is written every time, even when the no-argument constructor left it at 0.
            oprot.writeFieldBegin(MSEC_FIELD_DESC);
            oprot.writeI64(position);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }


    }

    /**
     * Empty reply body that confirms a seekTo call finished.
     */
    public static final class SeekToResult
            implements Serializable
    {

        public SeekToResult()
        {
        }

        public void read(TProtocol iprot)
                throws TException
        {
            TField _field;
            for(iprot.readStructBegin(); true; iprot.readFieldEnd())
            {
                _field = iprot.readFieldBegin();
                if(_field.type == TType.STOP)
                    break;
                switch(_field.id)
                {
                    default:
                        TProtocolUtil.skip(iprot, _field.type);
                        break;
                }
            }

            iprot.readStructEnd();
        }

        public void write(TProtocol oprot)
                throws TException
        {
            oprot.writeStructBegin(new TStruct("seekTo_result"));
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }


    }

    /**
     * Arguments of processMessage. Field 1 is the I32 message type and field 2 is an optional map
     * from string to string.
     */
    public static final class ProcessMessageArgs
            implements Serializable
    {
        private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short)1);
        private static final TField METADATA_FIELD_DESC = new TField("metadata", TType.MAP, (short)2);
        private static final int __TYPE_ISSET_ID = 0;
        /**
         * Entry 0 records whether type was assigned, either by the two-argument constructor or by
         * read.
         */
        private boolean __isset_vector[] = new boolean[1];
        public int type;
        public Map<String, String> metadata;

        public ProcessMessageArgs()
        {
        }

        /**
         * The map reference is stored as given, and write walks that same map later, so changes
         * made in between are sent.
         */
        public ProcessMessageArgs(int type, Map<String, String> metadata)
        {
            this.type = type;
            __isset_vector[__TYPE_ISSET_ID] = true;
            this.metadata = metadata;
        }

        public void read(TProtocol iprot)
                throws TException
        {
            TField _field;
            for(iprot.readStructBegin(); true; iprot.readFieldEnd())
            {
                _field = iprot.readFieldBegin();
                if(_field.type == TType.STOP)
                    break;
                switch(_field.id)
                {
                    case 1: // '\001'
                        // A field 1 of the wrong type is skipped, and type keeps 0, which matches
                        // no message code.
                        if(_field.type == TType.I32)
                        {
                            type = iprot.readI32();
                            __isset_vector[__TYPE_ISSET_ID] = true;
                        } else
                        {
                            TProtocolUtil.skip(iprot, _field.type);
                        }
                        break;

                    case 2: // '\002'
                        if(_field.type == TType.MAP)
                        {
                            // Reads size entries, each as a key followed by its value. A size of 0
                            // yields an empty map, not null. A repeated key keeps its last value
                            // because HashMap.put replaces the earlier one.
                            TMap _map = iprot.readMapBegin();
                            metadata = (new HashMap<String, String>());
                            for(int _i = 0; _i < _map.size; _i++)
                            {
                                String key = iprot.readString();
                                String value = iprot.readString();
                                metadata.put(key, value);
                            }

                            iprot.readMapEnd();
                        } else
                        {
                            TProtocolUtil.skip(iprot, _field.type);
                        }
                        break;

                    default:
                        TProtocolUtil.skip(iprot, _field.type);
                        break;
                }
            }

            iprot.readStructEnd();
        }

        public void write(TProtocol oprot)
                throws TException
        {
            oprot.writeStructBegin(new TStruct("processMessage_args"));
            oprot.writeFieldBegin(TYPE_FIELD_DESC);
            // type is written unconditionally, and an unset type goes out as 0.
            oprot.writeI32(type);
            oprot.writeFieldEnd();
            // A null map is left out entirely, and the receiver then keeps metadata null. For
            // example, type 6 with {current_position=1500} writes field 1 = 6, then field 2 as a
            // STRING-to-STRING map holding one entry.
            if(metadata != null)
            {
                oprot.writeFieldBegin(METADATA_FIELD_DESC);
                // The declared size comes from metadata.size() and must equal the number of key
                // and value pairs written next, because the reader counts entries by it.
                oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, metadata.size()));
                for(Map.Entry<String, String> entry : metadata.entrySet())
                {
                    oprot.writeString(entry.getKey());
                    oprot.writeString(entry.getValue());
                }

                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }


    }

    /**
     * Empty reply body that confirms a processMessage call finished.
     */
    public static final class ProcessMessageResult
            implements Serializable
    {

        public ProcessMessageResult()
        {
        }

        public void read(TProtocol iprot)
                throws TException
        {
            TField _field;
            for(iprot.readStructBegin(); true; iprot.readFieldEnd())
            {
                _field = iprot.readFieldBegin();
                if(_field.type == TType.STOP)
                    break;
                switch(_field.id)
                {
                    default:
                        TProtocolUtil.skip(iprot, _field.type);
                        break;
                }
            }

            iprot.readStructEnd();
        }

        public void write(TProtocol oprot)
                throws TException
        {
            oprot.writeStructBegin(new TStruct("processMessage_result"));
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }


    }
}
