/*
 * Turns the Boolean outcome or failure of an asynchronous defineTableCommit call into a Thrift
 * response on the nonblocking server's frame buffer. Both onComplete and onError end in
 * fcall.sendResponse, using the frame buffer and sequence id fixed at construction. onComplete
 * hands any non-transport write failure to onError, which then answers with a message built from
 * that failure.
 */
package com.TalraVia.RedisDataBus.Api.ThriftService;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TSerializable;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;
import org.apache.thrift.transport.TTransportException;

class RedisDFRPCService$AsyncProcessor$defineTableCommit$1 implements AsyncMethodCallback<Boolean> {
   private final AsyncProcessFunction fcall;
   private final AsyncFrameBuffer fb;
   /**
    * Sequence id taken from the request and echoed on every reply so the client can pair them.
    */
   private final int seqid;

   RedisDFRPCService$AsyncProcessor$defineTableCommit$1(RedisDFRPCService.AsyncProcessor.defineTableCommit defineTableCommit, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
   }

   public void onComplete(Boolean o) {
      RedisDFRPCService.defineTableCommit_result result = new RedisDFRPCService.defineTableCommit_result();
      result.success = o;
      result.setSuccessIsSet(true);

      try {
         this.fcall.sendResponse(this.fb, result, TMessageType.REPLY, this.seqid);
      } catch (TTransportException e) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("TTransportException writing to internal frame buffer", e);
         this.fb.close();
      } catch (Exception e) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("Exception writing to internal frame buffer", e);
         // onError classifies the write exception itself; for example, a non-Thrift exception with
         // message m is sent as an INTERNAL_ERROR TApplicationException carrying m.
         this.onError(e);
      }

   }

   public void onError(Exception e) {
      byte msgType = TMessageType.REPLY;
      TSerializable msg;
      RedisDFRPCService.defineTableCommit_result result = new RedisDFRPCService.defineTableCommit_result();
      if (e instanceof ErrorOperation) {
         result.error = (ErrorOperation)e;
         result.setErrorIsSet(true);
         msg = result;
      } else if (e instanceof TTransportException) {
         RedisDFRPCService.AsyncProcessor._LOGGER.error("TTransportException inside handler", e);
         this.fb.close();
         // Returning here skips sendResponse, since nothing can be written over a broken
         // transport.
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
         // No further fallback exists after a failed error reply, so the connection is dropped.
         this.fb.close();
      }

   }
}
