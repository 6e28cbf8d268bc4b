package app.media.rpc;

import j.a.b.d_2;
import j.a.b.k_2;
import j.a.b.q;
import j.a.b.s.g_2;
import j.a.b.s.h_2;
import j.a.b.s.j_2;
import j.a.b.s.m;
import j.a.b.s.p;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Client, processor and argument/result structs for the MediaControl calls. Call names, field ids
 * and field type bytes must match on both ends, or the exchange no longer lines up.
 */
public class MediaRpc{
    /**
     * None of these calls returns a value; failure is reported only by throwing k_2.
     */
    public interface MediaControl {
    	public void previousMedia() throws k_2;

    	public void processMessage(int type, Map<String, String> metadata) throws k_2;

    	public void pause() throws k_2;

    	public void play() throws k_2;

    	public void nextMedia() throws k_2;

    	public void seekTo(long msec) throws k_2;

    	public void stop() throws k_2;

    }

    /**
     * Each call writes a full request, then waits for and reads the matching reply on
     * inputProtocol. The counter and both protocols are shared by all calls, so one call must
     * finish before the next starts on the same client.
     */
    public static class MediaServiceClient implements j.a.b.p, MediaControl {
      public MediaServiceClient(j_2 iprot, j_2 oprot)
      {
        inputProtocol = iprot;
        outputProtocol = oprot;
      }

      protected j_2 inputProtocol;

      protected j_2 outputProtocol;

      /**
       * Starts at 0, so the first call sends 1. It wraps from Integer.MAX_VALUE to
       * Integer.MIN_VALUE, and the check still holds because the processor echoes whatever id it
       * got.
       */
      protected int sequenceId;

      @Override
      public j_2 n()
      {
        return inputProtocol;
      }

      @Override
      public j_2 t()
      {
        return outputProtocol;
      }

      public void previousMedia() throws k_2
      {
        // The id is taken before sending and compared with the reply's id below.
        outputProtocol.P(new h_2("previousMedia", (byte)1, ++sequenceId));
        (new PreviousMediaArgs()).write(outputProtocol);
        outputProtocol.Q();
        outputProtocol.a().c();
        h_2 msg = inputProtocol.o();
        // Kind 3 is what the processor sends with an error object in place of a result. That
        // object is read, the message is finished, and then the object is thrown.
        if (msg.b == 3) {
          d_2 x = d_2.b(inputProtocol);
          inputProtocol.p();
          throw x;
        }
        // A reply carrying another id is rejected before its body is read.
        if (msg.c != sequenceId) {
          throw new d_2(4, "previousMedia failed: out of sequence response");
        }
        // The result struct has no fields, so reading it only consumes the reply body.
        PreviousMediaResult result = new PreviousMediaResult();
        result.read(inputProtocol);
        inputProtocol.p();
      }

      public void processMessage(int type, Map<String, String> metadata) throws k_2
      {
        // metadata may be null, in which case ProcessMessageArgs leaves out field 2.
        outputProtocol.P(new h_2("processMessage", (byte)1, ++sequenceId));
        (new ProcessMessageArgs(type, metadata)).write(outputProtocol);
        outputProtocol.Q();
        outputProtocol.a().c();
        h_2 msg = inputProtocol.o();
        if (msg.b == 3) {
          d_2 x = d_2.b(inputProtocol);
          inputProtocol.p();
          throw x;
        }
        if (msg.c != sequenceId) {
          throw new d_2(4, "processMessage failed: out of sequence response");
        }
        ProcessMessageResult result = new ProcessMessageResult();
        result.read(inputProtocol);
        inputProtocol.p();
      }

      public void pause() throws k_2
      {
        outputProtocol.P(new h_2("pause", (byte)1, ++sequenceId));
        (new PauseArgs()).write(outputProtocol);
        outputProtocol.Q();
        outputProtocol.a().c();
        h_2 msg = inputProtocol.o();
        if (msg.b == 3) {
          d_2 x = d_2.b(inputProtocol);
          inputProtocol.p();
          throw x;
        }
        if (msg.c != sequenceId) {
          throw new d_2(4, "pause failed: out of sequence response");
        }
        PauseResult result = new PauseResult();
        result.read(inputProtocol);
        inputProtocol.p();
      }

      public void play() throws k_2
      {
        outputProtocol.P(new h_2("play", (byte)1, ++sequenceId));
        (new PlayArgs()).write(outputProtocol);
        outputProtocol.Q();
        outputProtocol.a().c();
        h_2 msg = inputProtocol.o();
        if (msg.b == 3) {
          d_2 x = d_2.b(inputProtocol);
          inputProtocol.p();
          throw x;
        }
        if (msg.c != sequenceId) {
          throw new d_2(4, "play failed: out of sequence response");
        }
        PlayResult result = new PlayResult();
        result.read(inputProtocol);
        inputProtocol.p();
      }

      public void nextMedia() throws k_2
      {
        outputProtocol.P(new h_2("nextMedia", (byte)1, ++sequenceId));
        (new NextMediaArgs()).write(outputProtocol);
        outputProtocol.Q();
        outputProtocol.a().c();
        h_2 msg = inputProtocol.o();
        if (msg.b == 3) {
          d_2 x = d_2.b(inputProtocol);
          inputProtocol.p();
          throw x;
        }
        if (msg.c != sequenceId) {
          throw new d_2(4, "nextMedia failed: out of sequence response");
        }
        NextMediaResult result = new NextMediaResult();
        result.read(inputProtocol);
        inputProtocol.p();
      }

      public void seekTo(long msec) throws k_2
      {
        // msec travels as field 1 of SeekToArgs.
        outputProtocol.P(new h_2("seekTo", (byte)1, ++sequenceId));
        (new SeekToArgs(msec)).write(outputProtocol);
        outputProtocol.Q();
        outputProtocol.a().c();
        h_2 msg = inputProtocol.o();
        if (msg.b == 3) {
          d_2 x = d_2.b(inputProtocol);
          inputProtocol.p();
          throw x;
        }
        if (msg.c != sequenceId) {
          throw new d_2(4, "seekTo failed: out of sequence response");
        }
        SeekToResult result = new SeekToResult();
        result.read(inputProtocol);
        inputProtocol.p();
      }

      public void stop() throws k_2
      {
        outputProtocol.P(new h_2("stop", (byte)1, ++sequenceId));
        (new StopArgs()).write(outputProtocol);
        outputProtocol.Q();
        outputProtocol.a().c();
        h_2 msg = inputProtocol.o();
        if (msg.b == 3) {
          d_2 x = d_2.b(inputProtocol);
          inputProtocol.p();
          throw x;
        }
        if (msg.c != sequenceId) {
          throw new d_2(4, "stop failed: out of sequence response");
        }
        StopResult result = new StopResult();
        result.read(inputProtocol);
        inputProtocol.p();
      }

      /**
       * Builds clients. b() uses one protocol for both directions.
       */
      public static class MediaServiceClientFactory implements q<MediaServiceClient>
      {
        public MediaServiceClientFactory() {}

        @Override
        public MediaServiceClient b(j_2 prot)
        {
          // The same object serves for reading and writing.
          return new MediaServiceClient(prot, prot);
        }

        @Override
        public MediaServiceClient a(j_2 iprot, j_2 oprot) {
          return new MediaServiceClient(iprot, oprot);
        }
      }
    }

    /**
     * Reads one request, calls the handler, and writes a reply under the same name and sequence
     * id.
     */
    public static class MediaServiceProcessor<I extends MediaControl>  implements j.a.b.m
    {
        
      private MediaControl handler;

      public MediaServiceProcessor(MediaControl handler)
      {
        this.handler = handler;
      }

      @Override
      public boolean a(j_2 iprot, j_2 oprot) throws k_2
      {
        // No header has been read yet, so processRequest reads it.
        return processRequest(iprot, oprot, null);
      }

      /**
       * msg lets a caller pass a header it has already read; null means it is read here.
       */
      public boolean processRequest(j_2 iprot, j_2 oprot, h_2 msg) throws k_2 {
        if (msg == null) msg = iprot.o();
        // Kept so that every reply, including error replies, carries the caller's id.
        int curSeqId = msg.c;
        try {
          // Names must equal the strings clients send. Anything else falls through to the error
          // reply below.
          if (msg.a.equals("play")) {
            PlayArgs args = new PlayArgs();
            // The arguments are read in full before the handler runs. The reply is written only
            // after the handler returns, so an exception from the handler leaves this call without
            // a reply unless it is caught below.
            args.read(iprot);
            iprot.p();
            PlayResult result = new PlayResult();
            handler.play();
            oprot.P(new h_2("play", (byte)2, curSeqId));
            result.write(oprot);
            oprot.Q();
            oprot.a().c();
            return true;
          }
          if (msg.a.equals("pause")) {
            PauseArgs args = new PauseArgs();
            args.read(iprot);
            iprot.p();
            PauseResult result = new PauseResult();
            handler.pause();
            oprot.P(new h_2("pause", (byte)2, curSeqId));
            result.write(oprot);
            oprot.Q();
            oprot.a().c();
            return true;
          }
          if (msg.a.equals("stop")) {
            StopArgs args = new StopArgs();
            args.read(iprot);
            iprot.p();
            StopResult result = new StopResult();
            handler.stop();
            oprot.P(new h_2("stop", (byte)2, curSeqId));
            result.write(oprot);
            oprot.Q();
            oprot.a().c();
            return true;
          }
          if (msg.a.equals("nextMedia")) {
            NextMediaArgs args = new NextMediaArgs();
            args.read(iprot);
            iprot.p();
            NextMediaResult result = new NextMediaResult();
            handler.nextMedia();
            oprot.P(new h_2("nextMedia", (byte)2, curSeqId));
            result.write(oprot);
            oprot.Q();
            oprot.a().c();
            return true;
          }
          if (msg.a.equals("previousMedia")) {
            PreviousMediaArgs args = new PreviousMediaArgs();
            args.read(iprot);
            iprot.p();
            PreviousMediaResult result = new PreviousMediaResult();
            handler.previousMedia();
            oprot.P(new h_2("previousMedia", (byte)2, curSeqId));
            result.write(oprot);
            oprot.Q();
            oprot.a().c();
            return true;
          }
          if (msg.a.equals("seekTo")) {
            SeekToArgs args = new SeekToArgs();
            args.read(iprot);
            iprot.p();
            SeekToResult result = new SeekToResult();
            // If field 1 was missing or had another type, position stays 0 and seekTo(0) is
            // called.
            handler.seekTo(args.position);
            oprot.P(new h_2("seekTo", (byte)2, curSeqId));
            result.write(oprot);
            oprot.Q();
            oprot.a().c();
            return true;
          }
          if (msg.a.equals("processMessage")) {
            ProcessMessageArgs args = new ProcessMessageArgs();
            args.read(iprot);
            iprot.p();
            ProcessMessageResult result = new ProcessMessageResult();
            // metadata is null when the sender left out field 2; BaseMediaService then skips any
            // seek.
            handler.processMessage(args.type, args.metadata);
            oprot.P(new h_2("processMessage", (byte)2, curSeqId));
            result.write(oprot);
            oprot.Q();
            oprot.a().c();
            return true;
          }

          // unknown method: skip its struct and answer with an exception
          m.b(iprot, (byte)12);
          iprot.p();
          d_2 x = new d_2(1, "Invalid method name: '" + msg.a + "'");
          // Answered with kind 3 and the request's own id, which the client reads and throws.
          oprot.P(new h_2(msg.a, (byte)3, msg.c));
          x.c(oprot);
          oprot.Q();
          oprot.a().c();
          return true;
        } catch (j.a.b.s.k_2 e) {
          // Whatever remains of the request is finished, and an error reply of kind 3 goes back
          // under the same id. Only this path returns false.
          iprot.p();

          d_2 x = new d_2(7, e.getMessage());
          oprot.P(new h_2(msg.a, (byte)3, curSeqId));
          x.c(oprot);
          oprot.Q();
          oprot.a().c();
        }return false;
      }
    }

    /**
     * Empty argument struct for play. The other field-less structs below follow the same pattern.
     */
    public static final class PlayArgs
            implements Serializable
    {

        public PlayArgs()
        {
        }

        /**
         * Reads fields until one has type byte 0. Every field is skipped, so extra fields from a
         * sender don't break parsing.
         */
        public void read(j_2 iprot)
                throws k_2
        {
            j.a.b.s.d_2 _field;
            for(iprot.t(); true;)
            {
                _field = iprot.f();
                if(_field.b == 0)
                    break;
                switch(_field.c)
                {
                    default:
                        m.b(iprot, _field.b);
                        break;
                }
                iprot.g();
            }

            iprot.u();
        }

        public void write(j_2 oprot)
                throws k_2
        {
            oprot.U(new p("play_args"));
            oprot.E();
            oprot.V();
        }


    }

    /**
     * Empty result: a reply means the call ran, with no value to return.
     */
    public static final class PlayResult
            implements Serializable
    {


        public PlayResult()
        {
        }

        public void read(j_2 iprot)
                throws k_2
        {
            j.a.b.s.d_2 _field;
            for(iprot.t(); true; iprot.g())
            {
                _field = iprot.f();
                if(_field.b == 0)
                    break;
                switch(_field.c)
                {
                    default:
                        m.b(iprot, _field.b);
                        break;
                }
            }

            iprot.u();
        }

        public void write(j_2 oprot)
                throws k_2
        {
            oprot.U(new p("play_result"));
            oprot.E();
            oprot.V();
        }



    }

    public static final class PauseArgs
            implements Serializable
    {
        public PauseArgs()
        {
        }

        public void read(j_2 iprot)
                throws k_2
        {
            j.a.b.s.d_2 _field;
            for(iprot.t(); true; iprot.g())
            {
                _field = iprot.f();
                if(_field.b == 0)
                    break;
                switch(_field.c)
                {
                    default:
                        m.b(iprot, _field.b);
                        break;
                }
            }

            iprot.u();
        }

        public void write(j_2 oprot)
                throws k_2
        {
            oprot.U(new p("pause_args"));
            oprot.E();
            oprot.V();
        }


    }

    public static final class PauseResult
            implements Serializable
    {

        public PauseResult()
        {
        }

        public void read(j_2 iprot)
                throws k_2
        {
            j.a.b.s.d_2 _field;
            for(iprot.t(); true; iprot.g())
            {
                _field = iprot.f();
                if(_field.b == 0)
                    break;
                switch(_field.c)
                {
                    default:
                        m.b(iprot, _field.b);
                        break;
                }
            }

            iprot.u();
        }

        public void write(j_2 oprot)
                throws k_2
        {
            oprot.U(new p("pause_result"));
            oprot.E();
            oprot.V();
        }


    }

    public static final class StopArgs
            implements Serializable
    {

        public StopArgs()
        {
        }

        public void read(j_2 iprot)
                throws k_2
        {
            j.a.b.s.d_2 _field;
            for(iprot.t(); true; iprot.g())
            {
                _field = iprot.f();
                if(_field.b == 0)
                    break;
                switch(_field.c)
                {
                    default:
                        m.b(iprot, _field.b);
                        break;
                }
            }

            iprot.u();
        }

        public void write(j_2 oprot)
                throws k_2
        {
            oprot.U(new p("stop_args"));
            oprot.E();
            oprot.V();
        }


    }

    public static final class StopResult
            implements Serializable
    {

        public StopResult()
        {
        }

        public void read(j_2 iprot)
                throws k_2
        {
            j.a.b.s.d_2 _field;
            for(iprot.t(); true; iprot.g())
            {
                _field = iprot.f();
                if(_field.b == 0)
                    break;
                switch(_field.c)
                {
                    default:
                        m.b(iprot, _field.b);
                        break;
                }
            }

            iprot.u();
        }

        public void write(j_2 oprot)
                throws k_2
        {
            oprot.U(new p("stop_result"));
            oprot.E();
            oprot.V();
        }


    }

    public static final class NextMediaArgs
            implements Serializable
    {

        public NextMediaArgs()
        {
        }

        public void read(j_2 iprot)
                throws k_2
        {
            j.a.b.s.d_2 _field;
            for(iprot.t(); true; iprot.g())
            {
                _field = iprot.f();
                if(_field.b == 0)
                    break;
                switch(_field.c)
                {
                    default:
                        m.b(iprot, _field.b);
                        break;
                }
            }

            iprot.u();
        }

        public void write(j_2 oprot)
                throws k_2
        {
            oprot.U(new p("nextMedia_args"));
            oprot.E();
            oprot.V();
        }


    }

    public static final class NextMediaResult
            implements Serializable
    {
        public NextMediaResult()
        {
        }

        public void read(j_2 iprot)
                throws k_2
        {
            j.a.b.s.d_2 _field;
            for(iprot.t(); true; iprot.g())
            {
                _field = iprot.f();
                if(_field.b == 0)
                    break;
                switch(_field.c)
                {
                    default:
                        m.b(iprot, _field.b);
                        break;
                }
            }

            iprot.u();
        }

        public void write(j_2 oprot)
                throws k_2
        {
            oprot.U(new p("nextMedia_result"));
            oprot.E();
            oprot.V();
        }


    }

    public static final class PreviousMediaArgs
            implements Serializable
    {

        public PreviousMediaArgs()
        {
        }

        public void read(j_2 iprot)
                throws k_2
        {
            j.a.b.s.d_2 _field;
            for(iprot.t(); true; iprot.g())
            {
                _field = iprot.f();
                if(_field.b == 0)
                    break;
                switch(_field.c)
                {
                    default:
                        m.b(iprot, _field.b);
                        break;
                }
            }

            iprot.u();
        }

        public void write(j_2 oprot)
                throws k_2
        {
            oprot.U(new p("previousMedia_args"));
            oprot.E();
            oprot.V();
        }


    }

    public static final class PreviousMediaResult
            implements Serializable
    {

        public PreviousMediaResult()
        {
        }

        public void read(j_2 iprot)
                throws k_2
        {
            j.a.b.s.d_2 _field;
            for(iprot.t(); true; iprot.g())
            {
                _field = iprot.f();
                if(_field.b == 0)
                    break;
                switch(_field.c)
                {
                    default:
                        m.b(iprot, _field.b);
                        break;
                }
            }

            iprot.u();
        }

        public void write(j_2 oprot)
                throws k_2
        {
            oprot.U(new p("previousMedia_result"));
            oprot.E();
            oprot.V();
        }


    }

    /**
     * Carries the seek position as field 1 with type byte 10.
     */
    public static final class SeekToArgs
            implements Serializable
    {
        private static final j.a.b.s.d_2 MSEC_FIELD_DESC = new j.a.b.s.d_2("msec", (byte)10, (short)1);
        private static final int __POSITION_ISSET_ID = 0;
        /**
         * Set by the msec constructor and by a successful read, but not by the no-arg constructor.
         */
        private boolean __isset_vector[] = new boolean[1];
        public long position;



        public SeekToArgs()
        {
        }

        public SeekToArgs(long msec) {
            position = msec;
            __isset_vector[0] = true;
        }

        public void read(j_2 iprot)
                throws k_2
        {
            j.a.b.s.d_2 _field;
            for(iprot.t(); true; iprot.g())
            {
                _field = iprot.f();
                if(_field.b == 0)
                    break;
                switch(_field.c)
                {
                    // Only field 1 with the expected type fills position. Any other type is
                    // skipped and position stays 0.
                    case 1: // '\001'
                        if(_field.b == 10)
                        {
                            position = iprot.j();
                            __isset_vector[0] = true;
                        } else
                        {
                            m.b(iprot, _field.b);
                        }
                        break;

                    default:
                        m.b(iprot, _field.b);
                        break;
                }
            }

            iprot.u();
        }

        public void write(j_2 oprot)
                throws k_2
        {
            oprot.U(new p("seekTo_args"));
            oprot.C(MSEC_FIELD_DESC);
            // position is always written, so a value that was never set goes out as 0.
            oprot.J(position);
            oprot.D();
            oprot.E();
            oprot.V();
        }


    }

    public static final class SeekToResult
            implements Serializable
    {

        public SeekToResult()
        {
        }

        public void read(j_2 iprot)
                throws k_2
        {
            j.a.b.s.d_2 _field;
            for(iprot.t(); true; iprot.g())
            {
                _field = iprot.f();
                if(_field.b == 0)
                    break;
                switch(_field.c)
                {
                    default:
                        m.b(iprot, _field.b);
                        break;
                }
            }

            iprot.u();
        }

        public void write(j_2 oprot)
                throws k_2
        {
            oprot.U(new p("seekTo_result"));
            oprot.E();
            oprot.V();
        }


    }

    /**
     * Field 1 holds the type code and field 2 the string-to-string map.
     */
    public static final class ProcessMessageArgs
            implements Serializable
    {
        private static final j.a.b.s.d_2 TYPE_FIELD_DESC = new j.a.b.s.d_2("type", (byte)8, (short)1);
        private static final j.a.b.s.d_2 METADATA_FIELD_DESC = new j.a.b.s.d_2("metadata", (byte)13, (short)2);
        private static final int __TYPE_ISSET_ID = 0;
        private boolean __isset_vector[] = new boolean[1];
        public int type;
        /**
         * May be null. write() then leaves field 2 out, and a reader leaves this null too.
         */
        public Map<String, String> metadata;

        public ProcessMessageArgs()
        {
        }

        public ProcessMessageArgs(int type, Map<String, String> metadata)
        {
            this.type = type;
            __isset_vector[0] = true;
            this.metadata = metadata;
        }

        public void read(j_2 iprot)
                throws k_2
        {
            j.a.b.s.d_2 _field;
            for(iprot.t(); true; iprot.g())
            {
                _field = iprot.f();
                if(_field.b == 0)
                    break;
                switch(_field.c)
                {
                    case 1: // '\001'
                        // type stays 0 when field 1 is absent or has another type. 0 matches none
                        // of the MediaConstants types, so processMessage then does nothing.
                        if(_field.b == 8)
                        {
                            type = iprot.i();
                            __isset_vector[0] = true;
                        } else
                        {
                            m.b(iprot, _field.b);
                        }
                        break;

                    case 2: // '\002'
                        if(_field.b == 13)
                        {
                            g_2 _map = iprot.m();
                            // A new map on every read. An empty map on the wire gives an empty
                            // map, not null, and a repeated key keeps its last value, as
                            // HashMap.put does.
                            metadata = (new HashMap<String, String>());
                            // The entry count comes from the map header. Each entry is a key
                            // string followed by a value string, in the order write() sends them.
                            for(int _i = 0; _i < _map.c; _i++)
                            {
                                String key = iprot.s();
                                String value = iprot.s();
                                metadata.put(key, value);
                            }

                            iprot.n();
                        } else
                        {
                            m.b(iprot, _field.b);
                        }
                        break;

                    default:
                        m.b(iprot, _field.b);
                        break;
                }
            }

            iprot.u();
        }

        public void write(j_2 oprot)
                throws k_2
        {
            oprot.U(new p("processMessage_args"));
            oprot.C(TYPE_FIELD_DESC);
            // type is always written, as 0 when never set.
            oprot.H(type);
            oprot.D();
            if(metadata != null)
            {
                oprot.C(METADATA_FIELD_DESC);
                // The header declares key type 11, value type 11 and the map's size, so the loop
                // must write exactly that many pairs.
                oprot.N(new g_2((byte)11, (byte)11, metadata.size()));
                for(Map.Entry<String, String> entry : metadata.entrySet())
                {
                    oprot.T(entry.getKey());
                    oprot.T(entry.getValue());
                }

                oprot.O();
                oprot.D();
            }
            oprot.E();
            oprot.V();
        }


    }

    /**
     * Empty result for processMessage.
     */
    public static final class ProcessMessageResult
            implements Serializable
    {

        public ProcessMessageResult()
        {
        }

        public void read(j_2 iprot)
                throws k_2
        {
            j.a.b.s.d_2 _field;
            for(iprot.t(); true; iprot.g())
            {
                _field = iprot.f();
                if(_field.b == 0)
                    break;
                switch(_field.c)
                {
                    default:
                        m.b(iprot, _field.b);
                        break;
                }
            }

            iprot.u();
        }

        public void write(j_2 oprot)
                throws k_2
        {
            oprot.U(new p("processMessage_result"));
            oprot.E();
            oprot.V();
        }


    }
}
