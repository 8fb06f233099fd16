/*
 * Event carrying a CodeImageBean result, stored as given and possibly null.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.domain.me.CodeImageBean;

public final class GetCodeImageEvent {
    public CodeImageBean codeImage;

    public GetCodeImageEvent(CodeImageBean codeImage) {this.codeImage = codeImage;}
}
