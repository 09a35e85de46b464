/*
 * Reports the outcome of an asynchronous connect call to the client of a nonblocking Thrift
 * server. The handler calls onComplete with a Boolean or onError with an exception. Each path
 * builds a connect_result or a TApplicationException and passes it to fcall.sendResponse with the
 * frame buffer and sequence id captured at construction. A failed write in onComplete is retried
 * as an error reply, while a failed write in onError only logs and closes the buffer, so the two
 * never loop.
 */
package com.TalraVia.RedisDataBus.Api.ThriftService;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TSerializable;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;
import org.apache.thrift.transport.TTransportException;

class RedisDFRPCService$AsyncProcessor$connect$1 implements AsyncMethodCallback<Boolean> {
   private final AsyncProcessFunction fcall;
   private final AsyncFrameBuffer fb;
   private final int seqid;

   RedisDFRPCService$AsyncProcessor$connect$1(RedisDFRPCService.AsyncProcessor.connect connect, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
   }

   public void onComplete(Boolean o) {
      RedisDFRPCService.connect_result result = new RedisDFRPCService.connect_result();
      result.success = o;
      // The success flag is set explicitly so the serialized reply carries the Boolean value.
      result.setSuccessIsSet(true);

      try {
         this.fcall.sendResponse(this.fb, result, TMessageType.REPLY, this.seqid);
      } catch (TTransportException e) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("TTransportException writing to internal frame buffer", e);
         // A transport failure leaves no usable channel, so the buffer is closed instead of trying
         // an error reply.
         this.fb.close();
      } catch (Exception e) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("Exception writing to internal frame buffer", e);
         this.onError(e);
      }

   }

   public void onError(Exception e) {
      byte msgType = TMessageType.REPLY;
      TSerializable msg;
      RedisDFRPCService.connect_result result = new RedisDFRPCService.connect_result();
      if (e instanceof ErrorOperation) {
         result.error = (ErrorOperation)e;
         result.setErrorIsSet(true);
         // An ErrorOperation is sent inside the result struct with msgType still REPLY, as the
         // call's declared error.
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
         this.fcall.sendResponse(this.fb, msg, msgType, this.seqid);
      } catch (Exception ex) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("Exception writing to internal frame buffer", ex);
         this.fb.close();
      }

   }
}
