/*
 * Fixed string tags naming each kind of image upload; fields in an interface are implicitly
 * public, static and final constants.
 */
package com.belrebex.mango.component.constant;

public interface ImageUploadTypes {

    String chatImageType = "chat";
    String authenticationImageType = "authentication";
    String headImageType = "head";
    String weChatHeadImageType = "weChatHead";
    String archivesImageType = "archives";
    String qrImageType = "qr";
    String referralImageType = "referral";
}
