package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.bean.FileBean

import java.util.ArrayList

// netFile1 文件列表类型
class FileListType1: TypeToken<ArrayList<FileBean>>()
