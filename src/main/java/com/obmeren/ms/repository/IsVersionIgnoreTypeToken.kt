package com.obmeren.ms.repository

import com.google.gson.reflect.TypeToken

class IsVersionIgnoreTypeToken : TypeToken<String>()
