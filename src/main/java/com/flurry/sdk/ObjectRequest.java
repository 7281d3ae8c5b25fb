package com.flurry.sdk;

final class l1<RequestObjectType, ResponseObjectType> extends n1 {
   public l1.b<RequestObjectType, ResponseObjectType> x;
   public y1<RequestObjectType> A;
   public RequestObjectType y;
   public y1<ResponseObjectType> B;
   ResponseObjectType z;

   @Override
   public final void a() {
      this.l = new l1$a<>(this);
      super.a();
   }

   public interface b<RequestObjectType, ResponseObjectType> {
      void a(l1<RequestObjectType, ResponseObjectType> request, ResponseObjectType response);
   }
}
