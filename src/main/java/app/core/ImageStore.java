package app.core;

import L3.c_2;

public interface ImageStore {
    c_2<Boolean> g();
}
