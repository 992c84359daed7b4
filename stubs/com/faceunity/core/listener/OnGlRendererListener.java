// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): render loop events (surface created a(), size b(), after render c(),
// frame drawn d(), surface destroyed e(), before render f()). No render loop runs without a licence.
package com.faceunity.core.listener;

import com.faceunity.core.entity.FURenderFrameData;
import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;

public interface OnGlRendererListener {
    void a();

    void b(int width, int height);

    void c(FURenderOutputData output, FURenderFrameData frame);

    void d();

    void e();

    void f(FURenderInputData input);
}
