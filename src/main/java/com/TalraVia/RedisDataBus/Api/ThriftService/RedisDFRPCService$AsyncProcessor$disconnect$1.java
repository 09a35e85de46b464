/*
 * Reports completion of an asynchronous disconnect call, which yields no value. onComplete sends
 * an empty disconnect_result as REPLY, acknowledging the call. onError turns an ErrorOperation
 * into a REPLY with the error field, other Thrift or general exceptions into an EXCEPTION message,
 * and a transport error into a closed buffer. All writes go through fcall.sendResponse with the
 * frame buffer and sequence id saved at construction.
 */
package com.TalraVia.RedisDataBus.Api.ThriftService;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TSerializable;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;
import org.apache.thrift.transport.TTransportException;

class RedisDFRPCService$AsyncProcessor$disconnect$1 implements AsyncMethodCallback<Void> {
   private final AsyncProcessFunction fcall;
   private final AsyncFrameBuffer fb;
   private final int seqid;

   RedisDFRPCService$AsyncProcessor$disconnect$1(RedisDFRPCService.AsyncProcessor.disconnect disconnect, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
   }

   public void onComplete(Void o) {
      // Nothing is assigned for a Void result; sending the bare struct as a REPLY is what tells
      // the client the call finished.
      RedisDFRPCService.disconnect_result result = new RedisDFRPCService.disconnect_result();

      try {
         this.fcall.sendResponse(this.fb, result, TMessageType.REPLY, this.seqid);
      } catch (TTransportException e) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("TTransportException writing to internal frame buffer", e);
         this.fb.close();
      } catch (Exception e) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("Exception writing to internal frame buffer", e);
         // onError classifies the write failure and tries once more with an error reply.
         this.onError(e);
      }

   }

   public void onError(Exception e) {
      byte msgType = TMessageType.REPLY;
      TSerializable msg;
      RedisDFRPCService.disconnect_result result = new RedisDFRPCService.disconnect_result();
      if (e instanceof ErrorOperation) {
         result.error = (ErrorOperation)e;
         result.setErrorIsSet(true);
         msg = result;
      } else if (e instanceof TTransportException) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("TTransportException inside handler", e);
         this.fb.close();
         return;
      } else if (e instanceof TApplicationException) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("TApplicationException inside handler", e);
         msgType = TMessageType.EXCEPTION;
         // Passed through as-is so the client sees the original application error type and
         // message.
         msg = (TApplicationException)e;
      } else {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("Exception inside handler", e);
         msgType = TMessageType.EXCEPTION;
         msg = new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
      }

      try {
         this.fcall.sendResponse(this.fb, msg, msgType, this.seqid);
      } catch (Exception ex) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("Exception writing to internal frame buffer", ex);
         // Closing the buffer is the only remaining step when the error reply itself fails.
         this.fb.close();
      }

   }
}
