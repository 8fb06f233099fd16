/*
 * Wraps a public list of menu items, stored by reference from the constructor.
 */
package com.belrebex.mango.doctor.model.domain.gzh;

import java.util.ArrayList;

/**
 * @desc 微信公众号菜单项
 */
public class MenuDO {
    public MenuDO(ArrayList<MenuItem> menus){
        this.menus = menus;
    }
    public ArrayList<MenuItem> menus;
}
