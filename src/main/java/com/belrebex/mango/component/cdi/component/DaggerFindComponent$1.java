package com.belrebex.mango.component.cdi.component;
