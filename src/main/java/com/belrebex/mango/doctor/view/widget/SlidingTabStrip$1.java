package com.belrebex.mango.doctor.view.widget;
