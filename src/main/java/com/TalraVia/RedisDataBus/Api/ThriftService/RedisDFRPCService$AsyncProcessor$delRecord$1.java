/*
 * Delivers the result of an asynchronous delRecord call to the requesting client. onComplete sends
 * a delRecord_result holding the Boolean. onError maps the exception to a reply, an exception
 * message or a closed connection. Every response is written with fcall.sendResponse to the frame
 * buffer and sequence id stored at construction.
 */
package com.TalraVia.RedisDataBus.Api.ThriftService;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TSerializable;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;
import org.apache.thrift.transport.TTransportException;

class RedisDFRPCService$AsyncProcessor$delRecord$1 implements AsyncMethodCallback<Boolean> {
   private final AsyncProcessFunction fcall;
   private final AsyncFrameBuffer fb;
   /**
    * Echoed unchanged in the reply header so the client can match this response to its request.
    */
   private final int seqid;

   RedisDFRPCService$AsyncProcessor$delRecord$1(RedisDFRPCService.AsyncProcessor.delRecord delRecord, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
   }

   public void onComplete(Boolean o) {
      RedisDFRPCService.delRecord_result result = new RedisDFRPCService.delRecord_result();
      result.success = o;
      result.setSuccessIsSet(true);

      try {
         this.fcall.sendResponse(this.fb, result, TMessageType.REPLY, this.seqid);
      } catch (TTransportException e) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("TTransportException writing to internal frame buffer", e);
         // Closing here without calling onError stops any second write attempt on a transport
         // already known to be broken.
         this.fb.close();
      } catch (Exception e) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("Exception writing to internal frame buffer", e);
         this.onError(e);
      }

   }

   public void onError(Exception e) {
      // Starts as REPLY and is switched to EXCEPTION only in the TApplicationException and generic
      // branches.
      byte msgType = TMessageType.REPLY;
      TSerializable msg;
      RedisDFRPCService.delRecord_result result = new RedisDFRPCService.delRecord_result();
      if (e instanceof ErrorOperation) {
         result.error = (ErrorOperation)e;
         // The ErrorOperation goes into the result's error field so the client receives it as a
         // declared error in a normal reply.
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
         this.fcall.sendResponse(this.fb, msg, msgType, this.seqid);
      } catch (Exception ex) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("Exception writing to internal frame buffer", ex);
         this.fb.close();
      }

   }
}
