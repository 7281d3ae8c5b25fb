package com.flurry.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class l1$a<RequestObjectType, ResponseObjectType> implements n1.d {
   final l1<RequestObjectType, ResponseObjectType> owner;

   l1$a(l1<RequestObjectType, ResponseObjectType> owner) {
      this.owner = owner;
   }

   @Override
   public final void a() {
      if (this.owner.x != null && !this.owner.d()) {
         this.owner.x.a(this.owner, this.owner.z);
      }
   }

   @Override
   public final void a(OutputStream stream) throws IOException {
      if (this.owner.y != null && this.owner.A != null) {
         this.owner.A.a(stream, this.owner.y);
      }
   }

   @Override
   public final void b(n1 connection, InputStream stream) throws IOException {
      boolean defaultResult = false;
      int status = connection.r;
      boolean succeeded = defaultResult;
      if (status >= 200) {
         succeeded = defaultResult;
         if (status < 400) {
            succeeded = defaultResult;
            if (!connection.w) {
               succeeded = true;
            }
         }
      }

      // only successful responses are parsed
      if (succeeded) {
         if (this.owner.B != null) {
            this.owner.z = this.owner.B.b(stream);
         }
      }
   }
}
