/*
 * Completes an asynchronous delColumn request by writing its result back through a nonblocking
 * Thrift server. A Boolean success is wrapped in delColumn_result and sent as REPLY. Failures go
 * through onError, which chooses a REPLY with the error field, an EXCEPTION message, or closing
 * the connection, depending on the exception type. Both methods share the captured function, frame
 * buffer and sequence id.
 */
package com.TalraVia.RedisDataBus.Api.ThriftService;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TSerializable;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;
import org.apache.thrift.transport.TTransportException;

class RedisDFRPCService$AsyncProcessor$delColumn$1 implements AsyncMethodCallback<Boolean> {
   private final AsyncProcessFunction fcall;
   private final AsyncFrameBuffer fb;
   private final int seqid;

   RedisDFRPCService$AsyncProcessor$delColumn$1(RedisDFRPCService.AsyncProcessor.delColumn delColumn, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
   }

   public void onComplete(Boolean o) {
      RedisDFRPCService.delColumn_result result = new RedisDFRPCService.delColumn_result();
      result.success = o;
      // The success flag is raised so the serialized result carries the Boolean.
      result.setSuccessIsSet(true);

      try {
         this.fcall.sendResponse(this.fb, result, TMessageType.REPLY, this.seqid);
      } catch (TTransportException e) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("TTransportException writing to internal frame buffer", e);
         this.fb.close();
      } catch (Exception e) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("Exception writing to internal frame buffer", e);
         this.onError(e);
      }

   }

   public void onError(Exception e) {
      byte msgType = TMessageType.REPLY;
      TSerializable msg;
      RedisDFRPCService.delColumn_result result = new RedisDFRPCService.delColumn_result();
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
         // A TApplicationException from the handler is forwarded unchanged as an EXCEPTION
         // message.
         msg = (TApplicationException)e;
      } else {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("Exception inside handler", e);
         msgType = TMessageType.EXCEPTION;
         // Any other exception type is reduced to an INTERNAL_ERROR carrying only its message; its
         // class and stack trace appear only in the log above.
         msg = new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
      }

      try {
         this.fcall.sendResponse(this.fb, msg, msgType, this.seqid);
      } catch (Exception ex) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("Exception writing to internal frame buffer", ex);
         // Closing is the last resort once even the error reply cannot be written.
         this.fb.close();
      }

   }
}
