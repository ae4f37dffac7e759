package com.solbelio.activity;

public final class R {
}
