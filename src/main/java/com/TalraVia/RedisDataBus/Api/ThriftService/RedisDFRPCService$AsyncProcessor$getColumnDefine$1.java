/*
 * Sends the RedisContent produced by an asynchronous getColumnDefine call, or the exception it
 * failed with, back over a nonblocking Thrift server. onComplete wraps the value in
 * getColumnDefine_result and sends it as REPLY. onError chooses, by exception type, between the
 * result's error field, an EXCEPTION message, or closing the frame buffer. Both rely only on the
 * function, frame buffer and sequence id captured at construction.
 */
package com.TalraVia.RedisDataBus.Api.ThriftService;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TSerializable;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;
import org.apache.thrift.transport.TTransportException;

class RedisDFRPCService$AsyncProcessor$getColumnDefine$1 implements AsyncMethodCallback<RedisContent> {
   private final AsyncProcessFunction fcall;
   private final AsyncFrameBuffer fb;
   private final int seqid;

   RedisDFRPCService$AsyncProcessor$getColumnDefine$1(RedisDFRPCService.AsyncProcessor.getColumnDefine getColumnDefine, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
   }

   public void onComplete(RedisContent o) {
      RedisDFRPCService.getColumnDefine_result result = new RedisDFRPCService.getColumnDefine_result();
      // The struct is assigned directly with no separate set flag, unlike the Boolean callbacks.
      result.success = o;

      try {
         this.fcall.sendResponse(this.fb, result, TMessageType.REPLY, this.seqid);
      } catch (TTransportException e) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("TTransportException writing to internal frame buffer", e);
         this.fb.close();
      } catch (Exception e) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("Exception writing to internal frame buffer", e);
         // Handing the write failure to onError lets the client receive an error message instead
         // of no reply.
         this.onError(e);
      }

   }

   public void onError(Exception e) {
      byte msgType = TMessageType.REPLY;
      TSerializable msg;
      RedisDFRPCService.getColumnDefine_result result = new RedisDFRPCService.getColumnDefine_result();
      if (e instanceof ErrorOperation) {
         result.error = (ErrorOperation)e;
         result.setErrorIsSet(true);
         msg = result;
      } else if (e instanceof TTransportException) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("TTransportException inside handler", e);
         this.fb.close();
         // Returning skips sendResponse because a broken transport cannot carry any reply.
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
         // Nothing further is tried after a failed error reply; the buffer is closed.
         this.fb.close();
      }

   }
}
