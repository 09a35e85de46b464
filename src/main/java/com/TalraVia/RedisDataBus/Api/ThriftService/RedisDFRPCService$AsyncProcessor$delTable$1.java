/*
 * Answers an asynchronous delTable call on a nonblocking Thrift server once the handler has a
 * Boolean result or an exception. Both callbacks finish with fcall.sendResponse on the captured
 * frame buffer and sequence id. A transport failure closes the buffer. Any other failure in
 * onComplete falls back to onError, so the client still gets an error message.
 */
package com.TalraVia.RedisDataBus.Api.ThriftService;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TSerializable;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;
import org.apache.thrift.transport.TTransportException;

class RedisDFRPCService$AsyncProcessor$delTable$1 implements AsyncMethodCallback<Boolean> {
   private final AsyncProcessFunction fcall;
   private final AsyncFrameBuffer fb;
   private final int seqid;

   RedisDFRPCService$AsyncProcessor$delTable$1(RedisDFRPCService.AsyncProcessor.delTable delTable, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
   }

   public void onComplete(Boolean o) {
      RedisDFRPCService.delTable_result result = new RedisDFRPCService.delTable_result();
      result.success = o;
      // Marks the Boolean as present so it is written into the reply.
      result.setSuccessIsSet(true);

      try {
         // seqid must match the incoming call.
         this.fcall.sendResponse(this.fb, result, TMessageType.REPLY, this.seqid);
      } catch (TTransportException e) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("TTransportException writing to internal frame buffer", e);
         this.fb.close();
      } catch (Exception e) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("Exception writing to internal frame buffer", e);
         // Passing the write failure to onError gives the client an error reply instead of none;
         // for example, an exception with message m arrives as INTERNAL_ERROR with m.
         this.onError(e);
      }

   }

   public void onError(Exception e) {
      byte msgType = TMessageType.REPLY;
      TSerializable msg;
      // This fresh result struct is used only when the exception is an ErrorOperation; the other
      // branches ignore it.
      RedisDFRPCService.delTable_result result = new RedisDFRPCService.delTable_result();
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
         msg = (TApplicationException)e;
      } else {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("Exception inside handler", e);
         msgType = TMessageType.EXCEPTION;
         msg = new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
      }

      try {
         // A failure here is not passed back to onError, which keeps the error path from
         // recursing.
         this.fcall.sendResponse(this.fb, msg, msgType, this.seqid);
      } catch (Exception ex) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("Exception writing to internal frame buffer", ex);
         this.fb.close();
      }

   }
}
