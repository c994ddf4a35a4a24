package app.topics.fetch;

import N0.c_2;

import Q2.A_2;
import Q2.u_2;

import S2.m_2;

import T2.d_2;

import com.google.common.util.concurrent.ListenableFuture;

public final class MeasurementRequester {
   public final i0.f_2 source;

   public MeasurementRequester(i0.f_2 source) {
      this.source = source;
   }

   /**
    * Returns a ListenableFuture for TopicsRequestBlock, run with this requester and the given
    * request.
    */
   public ListenableFuture<i0.b_2> requestMeasurement(i0.a_2 request) {
      d_2 dispatcher = A_2.a;
      return c_2.d(u_2.b(u_2.a(m_2.a), new TopicsRequestBlock(this, request, null)));
   }
}
