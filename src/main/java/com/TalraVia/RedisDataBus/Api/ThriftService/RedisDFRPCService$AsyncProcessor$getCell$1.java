/*
 * Returns the list of strings produced by an asynchronous getCell call, or its failure, to the
 * client of a nonblocking Thrift server. onComplete stores the list in getCell_result and sends it
 * as REPLY. onError maps the exception to a reply carrying the error field, an EXCEPTION message,
 * or a closed buffer. A non-transport failure while writing the list is rerouted to onError, whose
 * own write failure only closes the buffer.
 */
package com.TalraVia.RedisDataBus.Api.ThriftService;

import java.util.List;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TSerializable;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer;
import org.apache.thrift.transport.TTransportException;

class RedisDFRPCService$AsyncProcessor$getCell$1 implements AsyncMethodCallback<List<String>> {
   private final AsyncProcessFunction fcall;
   private final AsyncFrameBuffer fb;
   /**
    * Request sequence id, echoed on every reply and exception message.
    */
   private final int seqid;

   RedisDFRPCService$AsyncProcessor$getCell$1(RedisDFRPCService.AsyncProcessor.getCell getCell, AsyncProcessFunction fcall, AsyncFrameBuffer fb, int seqid) {
      this.fcall = fcall;
      this.fb = fb;
      this.seqid = seqid;
   }

   public void onComplete(List<String> o) {
      RedisDFRPCService.getCell_result result = new RedisDFRPCService.getCell_result();
      // No separate set flag is raised for the list; it is assigned directly.
      result.success = o;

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
      RedisDFRPCService.getCell_result result = new RedisDFRPCService.getCell_result();
      // A declared ErrorOperation is returned in the result struct as a normal REPLY.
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
         // For example, an exception with message m reaches the client as an INTERNAL_ERROR
         // TApplicationException with message m.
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
