package ralletor.com.mobile_middle3_android.activity.realrecord.stu

import com.google.gson.reflect.TypeToken

import ralletor.com.mobile_middle3_android.bean.FileBean

import java.util.ArrayList

// netRecordFile 文件列表类型
class RecordFileListType: TypeToken<ArrayList<FileBean>>()
